/*
 * Handles the server reply to a logistics submission: status 200 shows a success dialog and closes
 * the screen, and any other status shows the server's error message and leaves it open.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class AddLogisticResultCallback implements Callback<CommonData> {

	final AddLogisticActivity activity;

	AddLogisticResultCallback(AddLogisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data) {
		if (data.getStatus() == 200) {
			new MessageDialog(activity, "填写成功").show();
			activity.finish();
		} else
			new MessageDialog(activity, data.getErrorMsg()).show();
	}
}
