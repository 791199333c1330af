/*
 * Handles the reply to a comment submission: status 200 closes the screen without a message, and
 * any other status shows the server's error message and leaves the screen open.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class CommentResultCallback implements Callback<CommonData> {

	final CommentActivity activity;

	CommentResultCallback(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data) {
		if (data.getStatus() == 200) {
			activity.finish();
		} else
			new MessageDialog(activity, data.getErrorMsg()).show();
	}
}
