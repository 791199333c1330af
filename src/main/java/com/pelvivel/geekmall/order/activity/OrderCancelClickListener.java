/*
 * Confirm-dialog button that cancels one fixed order from the detail screen using the activity's
 * token and user id, and sends the reply to OrderCancelCallback.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

import com.pelvivel.geekmall.api.MallApi;

class OrderCancelClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final String orderId;

	OrderCancelClickListener(OrderDetailActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		// Transport errors go to the activity's errorListener, not to the callback.
		MallApi.getInstance().cancelOrder(activity, activity.token, activity.userId, orderId, new OrderCancelCallback(this),
				activity.errorListener(""));
	}
}
