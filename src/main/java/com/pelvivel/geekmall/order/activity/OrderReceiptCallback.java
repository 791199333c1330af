/*
 * Handles the reply to a receipt confirmation made from the order list, and reloads the list on
 * success.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Confirm receipt from the list: on status 200 the list reloads from page 1, otherwise the
 * server's message is shown.
 */
class OrderReceiptCallback implements Callback<CommonData> {

	final OrderListActivty activity;

	OrderReceiptCallback(OrderListActivty activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data) {
		activity.loadingDialog.dismiss();
		if (data.getStatus() == 200) {
			new MessageDialog(activity, "确认成功").show();
			// page is reset first because loadOrders requests whatever page is current. Page 1
			// replaces the list, so the order's new status shows.
			activity.page = 1;
			activity.loadOrders();
		} else
			new MessageDialog(activity, data.getErrorMsg()).show();
	}
}
