/*
 * Sends the refund type picked in RefundTypeDialog to OrderDetailActivity.applyRefund, sharing
 * that path with the typed reason.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.bean.ReFundType;
import com.pelvivel.geekmall.views.RefundTypeDialog;

/**
 * The fixed reason picked in the detail screen's RefundTypeDialog.
 */
class OrderRefundTypeListener implements RefundTypeDialog.OnTypeSelectedListener {

	final OrderDetailActivity activity;

	OrderRefundTypeListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTypeSelected(ReFundType selectedType) {
		activity.applyRefund(selectedType);
	}
}
