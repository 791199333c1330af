package com.pelvivel.geekmall.order.activity;

import android.view.View;

/**
 * Confirm button handler. Closes the dialog, then passes its fixed orderId to confirmReceipt.
 */
class OrderListFilterClickListener implements View.OnClickListener {

	final OrderListActivty activity;
	final String orderId;

	OrderListFilterClickListener(OrderListActivty activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.confirmReceipt(orderId);
	}
}
