/*
 * Handles the reply to a refund application made on the order detail screen.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * On status 200 the detail reloads so the goods shows its refund; otherwise the server's message.
 */
class RefundApplyCallback implements Callback<CommonData> {

	final OrderDetailActivity activity;

	RefundApplyCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data) {
		activity.loadingDialog.dismiss();
		if (data.getStatus() == 200) {
			new MessageDialog(activity, "申请成功").show();
			// On success the detail screen is reloaded, while on failure it is left as it was.
			activity.loadOrderDetail();
		} else
			new MessageDialog(activity, data.getErrorMsg()).show();
	}
}
