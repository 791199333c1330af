/*
 * Shows one goods' refund and lets the user act on it according to its status. onCreate binds the
 * goods row once. onResume reloads the refund every time the screen returns, so a change made in
 * AddLogisticActivity shows up. The refund reply goes to CustomerServiceDetailCallback, while
 * onClick reads refundInfo and status to choose between cancelling, reopening the reason picker or
 * opening the logistics form. A picked reason comes back through ServiceRefundTypeListener into
 * updateRefund.
 */
package com.pelvivel.geekmall.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.OrderProduct;
import com.pelvivel.geekmall.bean.ReFundType;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.model.ReFundData;
import com.pelvivel.geekmall.order.adapter.OrderListAdapter;
import com.pelvivel.geekmall.views.LoadingDialog;
import com.pelvivel.geekmall.views.RefundTypeDialog;

/**
 * 售后详情：the refund of the "order" extra's goods. Cancel withdraws it; the action button changes a
 * refused application (status 2) or fills the return's logistics once agreed (status 3).
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {

	OrderProduct goods;
	String userId = "";
	String token = "";
	User user;
	int status;
	ReFundData.RefundInfo refundInfo;
	LoadingDialog loadingDialog;
	RefundTypeDialog refundTypeDialog;
	TextView dateText;
	TextView messageText;
	TextView refundStatusText;
	TextView cancelButton;
	TextView actionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_service_activity);
		// Points at the inherited progressDialog, so show and dismiss on either name act on the
		// same dialog.
		loadingDialog = progressDialog;
		user = GeekApplication.getCurrentUser();
		if (user != null) {
			userId = user.getId();
			token = user.getToken();
		}
		// The "order" extra here carries one goods, not a whole order; its refund id drives the
		// refund request.
		goods = (OrderProduct) getIntent().getSerializableExtra("order");
		refundTypeDialog = new RefundTypeDialog(this);
		refundTypeDialog.setOnTypeSelectedListener(new ServiceRefundTypeListener(this));

		findViewById(R.id.back).setOnClickListener(this);
		OrderListAdapter.bindGoods(this, goods, (ImageView) findViewById(R.id.goods_pic), (TextView) findViewById(R.id.goods_title),
				(TextView) findViewById(R.id.goods_spec), (TextView) findViewById(R.id.goods_price),
				(TextView) findViewById(R.id.goods_number));
		dateText = (TextView) findViewById(R.id.refund_date);
		messageText = (TextView) findViewById(R.id.refund_message);
		refundStatusText = (TextView) findViewById(R.id.refund_status);
		cancelButton = (TextView) findViewById(R.id.refund_cancel);
		actionButton = (TextView) findViewById(R.id.refund_action);
		cancelButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 填写退货物流后返回时状态已变化
		loadRefund();
	}

	/**
	 * Both buttons are shown again; CustomerServiceDetailCallback hides what the status forbids.
	 */
	void loadRefund() {
		// Resetting first matters on resume: buttons hidden for an earlier status would otherwise
		// stay hidden after the status changes.
		cancelButton.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.VISIBLE);
		loadingDialog.show();
		MallApi.getInstance().getRefundList(this, goods.getRefundId(), new CustomerServiceDetailCallback(this), errorListener(""));
	}

	/**
	 * Re-applies (state 1) with the newly chosen reason.
	 */
	void updateRefund(ReFundType type) {
		refundTypeDialog.dismiss();
		loadingDialog.show();
		// Sends the refund's existing id with state 1 and an empty extra field; the reply goes to
		// RefundUpdateCallback.
		MallApi.getInstance().updateRefund(this, token, userId, refundInfo.getId(), 1, type.getReason(), "",
				new RefundUpdateCallback(this), errorListener(""));
	}

	Response.ErrorListener errorListener(String tag) {
		return createErrorListener(tag);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back) {
			finish();
			return;
		}
		// Nothing to act on before the refund has loaded.
		if (refundInfo == null)
			return;
		if (view.getId() == R.id.refund_cancel) {
			// The id is sent as text here, while updateRefund passes it unconverted.
			MallApi.getInstance().cancelRefund(this, String.valueOf(refundInfo.getId()), new CustomerServiceCancelCallback(this),
					errorListener(""));
		} else if (view.getId() == R.id.refund_action) {
			// Status 2 reopens the reason picker and status 3 opens the logistics form with the id
			// as the "refundId" extra; any other status makes the button do nothing.
			if (status == 2) {
				refundTypeDialog.show();
			} else if (status == 3) {
				Intent intent = new Intent(this, AddLogisticActivity.class);
				intent.putExtra("refundId", String.valueOf(refundInfo.getId()));
				startActivity(intent);
			}
		}
	}
}
