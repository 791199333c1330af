/*
 * Handles a confirm reply on the detail screen: status 200 reloads the order detail so the new
 * state shows, then shows a success dialog, and other statuses show the server's error message.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class OrderConfirmCallback implements Callback<CommonData> {

	final OrderDetailActivity activity;

	OrderConfirmCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data) {
		if (data.getStatus() == 200) {
			activity.loadOrderDetail();
			new MessageDialog(activity, "确认成功").show();
		} else
			new MessageDialog(activity, data.getErrorMsg()).show();
	}
}
