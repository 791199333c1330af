/*
 * Handles the reply to changing a refund application from the customer service screen.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * On status 200 the refund reloads to show its new state; otherwise the server's message.
 */
class RefundUpdateCallback implements Callback<CommonData> {

	final CustomerServiceActivity activity;

	RefundUpdateCallback(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data) {
		activity.loadingDialog.dismiss();
		if (data.getStatus() == 200) {
			new MessageDialog(activity, "修改成功").show();
			// The loading dialog is already closed at this point. On failure nothing reloads, so
			// the screen keeps showing the old refund.
			activity.loadRefund();
		} else
			new MessageDialog(activity, data.getErrorMsg()).show();
	}
}
