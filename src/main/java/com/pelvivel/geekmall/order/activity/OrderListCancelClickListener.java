/*
 * Confirm-dialog button on the order list: it closes the dialog, shows the loading dialog, then
 * cancels the fixed order and passes the reply to OrderListCancelCallback.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

import com.pelvivel.geekmall.api.MallApi;

class OrderListCancelClickListener implements View.OnClickListener {

	final OrderListActivty activity;
	final String orderId;

	OrderListCancelClickListener(OrderListActivty activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.loadingDialog.show();
		MallApi.getInstance().cancelOrder(activity, activity.token, activity.userId, orderId, new OrderListCancelCallback(this),
				activity.errorListener(""));
	}
}
