/*
 * Shows an unpaid order's number and amount, and starts its payment. The order comes from the
 * intent extra. Tapping the pay button builds the payment string from that order and hands it to
 * OrderAlipayRunnable on a new thread, so the payment call does not run on the UI thread.
 */
package com.pelvivel.geekmall.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.model.OrderData.Order;

/**
 * Pays an unpaid order (the "order" extra) through Alipay; PayResultHandler shows the result.
 */
public class OrderpayActivity extends BaseActivity implements View.OnClickListener {

    Order order;
    PayResultHandler payHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        payHandler = new PayResultHandler(this);
        // The extra must be present, because its number and total price are read straight away
        // below.
        order = (Order) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.pay_order_no)).setText(getString(R.string.orderpay_no, order.getOrderNo()));
        ((TextView) findViewById(R.id.pay_order_money)).setText("￥" + order.getTotalPrice());
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.pay_alipay).setOnClickListener(this);
    }

    /** The Alipay order string for this order: its number, store, amount. */
    String payInfo() {
        // Each value is wrapped in double quotes and the pairs are joined with &. For example,
        // order number 1001 starts the string with out_trade_no="1001".
        return "out_trade_no=\"" + order.getOrderNo() + "\"&subject=\"" + order.getStoreName()
                + "\"&total_fee=\"" + order.getTotalPrice() + "\"";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_alipay:
                // The order string is built now on the UI thread, and only the runnable runs on
                // the new thread.
                new Thread(new OrderAlipayRunnable(this, payInfo())).start();
                break;
            default:
                break;
        }
    }
}
