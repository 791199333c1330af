/*
 * Pays an amount in two steps. pay sends the purpose, amount and chosen pay type to MallApi's
 * Alipay or WeChat request. startAlipay and startWxPay are package-private entry points that take
 * the server's prepared order. startAlipay builds the order string and runs the SDK on a worker
 * thread; startWxPay sends a PayReq through the IWXAPI made in onCreate. The account check also
 * runs on its own thread, and the results return to the shared PayTypeHandler.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.views.MessageDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Locale;

/**
 * Pays an amount ("amount" extra, yuan) for a purpose ("payPurpose" extra: 1 recharge, 2 upgrade)
 * with Alipay (payType 1) or WeChat Pay (payType 2). The server prepares the payment; the pay SDK
 * makes it, and PayTypeHandler shows its result.
 */
public class PayTypeActivity extends BaseActivity implements View.OnClickListener
{

    static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set through PayTypeCheckedListener; pay treats 2 as WeChat and any other value as Alipay.
     */
    int payType;
    int payPurpose;
    int amount;
    /**
     * Created in onCreate before any worker thread is started, so the runnables always find it
     * when they report back.
     */
    PayTypeHandler handler;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.pay_type_activity);
        handler = new PayTypeHandler(this);
        // A missing extra gives amount 0 and purpose 1, a recharge.
        amount = getIntent().getIntExtra("amount", 0);
        payPurpose = getIntent().getIntExtra("payPurpose", 1);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        ((TextView)findViewById(R.id.amount)).setText(getString(R.string.pay_amount, String.valueOf(amount)));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.pay).setOnClickListener(this);
        findViewById(R.id.check_account).setOnClickListener(this);
        RadioGroup payTypeGroup = (RadioGroup)findViewById(R.id.pay_type_group);
        payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
        // Checked through the listener, so payType starts as Alipay.
        payTypeGroup.check(R.id.alipay);
    }

    private void pay()
    {
        String token = GeekApplication.getCurrentUser().getToken();
        // types is the purpose, total_fees the amount and methods the pay type.
        if (payType == 2)
            MallApi.getInstance().rechargeWeixin(this, token, payPurpose, amount, payType, new PayTypeWxCallback(this), createErrorListener(""));
        else
            MallApi.getInstance().rechargeAlipay(this, token, payPurpose, amount, payType, new PayTypeAlipayCallback(this), createErrorListener(""));
    }

    /**
     * Hands the server's order to the Alipay SDK on a worker thread; the result comes back to
     * handler as what 1.
     */
    final void startAlipay(String title, String totalPrice, String settlementId, String notifyUrl)
    {
        // A chain of key="value" pairs joined by &, each value in double quotes. For example,
        // settlement id 42 gives out_trade_no="42" first, and the title fills both subject and
        // body.
        String payInfo = "out_trade_no=\"" + settlementId + "\"" + "&subject=\"" + title + "\"" + "&body=\"" + title + "\"" + "&total_fee=\"" + totalPrice + "\"" + "&notify_url=\"" + notifyUrl + "\"" + "&service=\"mobile.securitypay.pay\"" + "&payment_type=\"1\"" + "&_input_charset=\"utf-8\"";
        // The SDK call runs off the main thread, and nothing here waits for it.
        new Thread(new PayTypeAlipayRunnable(this, payInfo)).start();
    }

    /**
     * Sends the server's prepay id to WeChat; without the WeChat app nothing is paid.
     */
    final void startWxPay(String prepayId)
    {
        if (!wxApi.isWXAppInstalled())
        {
            new MessageDialog(this, getString(R.string.profile_wechat_not_installed)).show();
            return;
        }
        PayReq payReq = new PayReq();
        payReq.appId = WX_APP_ID;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        // A fresh nonce for each request, taken from the nanosecond clock in hex.
        payReq.nonceStr = Long.toHexString(System.nanoTime());
        // Whole seconds since the epoch, e.g. 12345678 ms gives "12345"; Locale.US keeps the
        // digits ASCII.
        payReq.timeStamp = String.format(Locale.US, "%d", System.currentTimeMillis() / 1000);
        // The app id is registered with WeChat right before each send.
        wxApi.registerApp(WX_APP_ID);
        wxApi.sendReq(payReq);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                finish();
                return;
            case R.id.pay:
                pay();
                return;
            case R.id.check_account:
                // The answer comes back to handler as what 2.
                new Thread(new PayTypeAccountCheckRunnable(this)).start();
                return;
            default:
                return;
        }
    }
}
