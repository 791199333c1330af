/*
 * Reports the result of a cancel made from the order list, reaching the screen through the click
 * listener's activity field.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Cancel from the list: the loading dialog closes on every reply; status 200 reloads the list
 * from page 1, any other status shows fixed failure text.
 */
class OrderListCancelCallback implements Callback<CommonData> {

	final OrderListCancelClickListener clickListener;

	OrderListCancelCallback(OrderListCancelClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void deliver(CommonData data) {
		clickListener.activity.loadingDialog.dismiss();
		if (data.getStatus() == 200) {
			new MessageDialog(clickListener.activity, "取消成功").show();
			// page is reset before loadOrders so the reply is taken as page 1 and replaces the
			// whole list, which drops the cancelled order's old row.
			clickListener.activity.page = 1;
			clickListener.activity.loadOrders();
		} else
			new MessageDialog(clickListener.activity, "取消失败").show();
	}
}
