/*
 * Fills the after-sales detail screen from a refund reply. It closes the loading dialog first,
 * then on status 200 stores the refund info and its status on the activity, writes the date,
 * message and refund status text, and sets which buttons show by status code.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.crypto.DateFormatUtils;
import com.pelvivel.geekmall.model.ReFundData;

class CustomerServiceDetailCallback implements Callback<ReFundData> {

	final CustomerServiceActivity activity;

	CustomerServiceDetailCallback(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(ReFundData data) {
		// This runs before the status check, so the spinner also closes on a failed reply, which
		// otherwise leaves the screen unchanged.
		activity.loadingDialog.dismiss();
		if (data.getStatus() == 200) {
			// Status and info are kept on the activity so its other code can read the latest
			// reply.
			activity.status = data.getData().getStatus();
			activity.refundInfo = data.getData();
			activity.dateText.setText(DateFormatUtils.formatDate(data.getData().getDate()));
			activity.messageText.setText(data.getData().getMessage());
			activity.refundStatusText.setText(data.getData().getRefundStatus());
			// Status 1 hides only the action button, 2 and 3 keep it but change its label, and 4,
			// 5, 6 or any other value hide both buttons.
			if (data.getData().getStatus() == 1)
				activity.actionButton.setVisibility(View.GONE);
			else if (data.getData().getStatus() == 2) {
				activity.actionButton.setText("修改申请");
			} else if (data.getData().getStatus() == 3) {
				activity.actionButton.setText("填写订单号");
			} else if (data.getData().getStatus() == 4) {
				activity.cancelButton.setVisibility(View.GONE);
				activity.actionButton.setVisibility(View.GONE);
			} else if (data.getData().getStatus() == 5) {
				activity.cancelButton.setVisibility(View.GONE);
				activity.actionButton.setVisibility(View.GONE);
			} else if (data.getData().getStatus() == 6) {
				activity.cancelButton.setVisibility(View.GONE);
				activity.actionButton.setVisibility(View.GONE);
			} else {
				activity.cancelButton.setVisibility(View.GONE);
				activity.actionButton.setVisibility(View.GONE);
			}
		}
	}
}
