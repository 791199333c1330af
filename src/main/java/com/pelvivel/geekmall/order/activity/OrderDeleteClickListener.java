/*
 * Confirm-dialog button that closes the dialog, then deletes its fixed order with the activity's
 * token and user id and passes the reply to OrderDeleteCallback.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

import com.pelvivel.geekmall.api.MallApi;

class OrderDeleteClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final String orderId;

	OrderDeleteClickListener(OrderDetailActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		MallApi.getInstance().deleteOrder(activity, activity.token, activity.userId, orderId, new OrderDeleteCallback(this),
				activity.errorListener(""));
	}
}
