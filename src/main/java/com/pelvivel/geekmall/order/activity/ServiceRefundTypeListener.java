/*
 * Passes the refund type picked in RefundTypeDialog to CustomerServiceActivity.updateRefund, to
 * change an existing application.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.bean.ReFundType;
import com.pelvivel.geekmall.views.RefundTypeDialog;

/**
 * The new reason picked when changing a refused refund application.
 */
class ServiceRefundTypeListener implements RefundTypeDialog.OnTypeSelectedListener {

	final CustomerServiceActivity activity;

	ServiceRefundTypeListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTypeSelected(ReFundType selectedType) {
		activity.updateRefund(selectedType);
	}
}
