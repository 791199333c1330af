package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Finishes the after-sales screen after a successful cancel. A non-200 reply shows its error message.
 */
class CustomerServiceCancelCallback implements Callback<CommonData> {

	final CustomerServiceActivity activity;

	CustomerServiceCancelCallback(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data) {
		if (data.getStatus() == 200) {
			new MessageDialog(activity, "取消成功").show();
			activity.finish();
		} else {
			new MessageDialog(activity, data.getErrorMsg()).show();
		}
	}
}
