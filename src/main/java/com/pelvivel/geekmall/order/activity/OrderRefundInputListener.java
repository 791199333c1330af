/*
 * Passes the reason from the refund input dialog to the detail screen's applyRefund, the same path
 * the fixed-reason dialog uses.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.bean.ReFundType;
import com.pelvivel.geekmall.views.RefundInputDialog;

/**
 * The reason typed in the detail screen's RefundInputDialog.
 */
class OrderRefundInputListener implements RefundInputDialog.OnReasonSelectedListener {

	final OrderDetailActivity activity;

	OrderRefundInputListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReasonSelected(ReFundType selectedType) {
		activity.applyRefund(selectedType);
	}
}
