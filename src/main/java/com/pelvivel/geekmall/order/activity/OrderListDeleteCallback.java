/*
 * Handles a delete reply on the order list screen. The loading dialog shown by the click listener
 * closes first for every reply; on status 200 the page resets to 1 and the list reloads from the
 * start.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class OrderListDeleteCallback implements Callback<CommonData> {

	final OrderListDeleteClickListener clickListener;

	OrderListDeleteCallback(OrderListDeleteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void deliver(CommonData data) {
		clickListener.activity.loadingDialog.dismiss();
		if (data.getStatus() == 200) {
			new MessageDialog(clickListener.activity, "删除成功").show();
			clickListener.activity.page = 1;
			clickListener.activity.loadOrders();
		} else
			new MessageDialog(clickListener.activity, "删除失败").show();
	}
}
