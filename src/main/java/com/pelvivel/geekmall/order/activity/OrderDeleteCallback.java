/*
 * Handles the delete-order reply for the detail screen through the sending click listener's
 * activity: status 200 finishes the screen and shows a success dialog, and anything else shows a
 * fixed failure message.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class OrderDeleteCallback implements Callback<CommonData> {

	final OrderDeleteClickListener clickListener;

	OrderDeleteCallback(OrderDeleteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void deliver(CommonData data) {
		if (data.getStatus() == 200) {
			clickListener.activity.finish();
			new MessageDialog(clickListener.activity, "删除成功").show();
		} else
			new MessageDialog(clickListener.activity, "删除失败").show();
	}
}
