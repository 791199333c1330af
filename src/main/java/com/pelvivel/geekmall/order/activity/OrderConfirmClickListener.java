/*
 * Dismisses the detail screen's confirmation dialog, then asks the server to confirm receipt of
 * the bound order and reports errors through the activity's listener.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

import com.pelvivel.geekmall.api.MallApi;

/**
 * Confirm button handler that confirms receipt of one order from the detail screen. The reply goes
 * to OrderConfirmCallback.
 */
class OrderConfirmClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final String orderId;

	OrderConfirmClickListener(OrderDetailActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		// Closed before the request so the dialog does not stay up while waiting.
		activity.confirmDialog.dismiss();
		MallApi.getInstance().confirmReceipt(activity, orderId, new OrderConfirmCallback(activity), activity.errorListener(""));
	}
}
