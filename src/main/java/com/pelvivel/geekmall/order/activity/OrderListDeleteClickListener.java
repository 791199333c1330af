/*
 * Confirm-dialog button that closes the dialog, shows the loading dialog that
 * OrderListDeleteCallback later closes, and deletes the fixed order with the activity's token and
 * user id.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

import com.pelvivel.geekmall.api.MallApi;

class OrderListDeleteClickListener implements View.OnClickListener {

	final OrderListActivty activity;
	final String orderId;

	OrderListDeleteClickListener(OrderListActivty activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.loadingDialog.show();
		MallApi.getInstance().deleteOrder(activity, activity.token, activity.userId, orderId, new OrderListDeleteCallback(this),
				activity.errorListener(""));
	}
}
