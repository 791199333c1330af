/*
 * Fills the logistics part of the order detail screen from a logistics reply. It also stores the
 * result on the activity, where the logistics click handler reads it; a non-200 reply changes
 * nothing.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.LogisticsData;

class OrderDetailLogisticsCallback implements Callback<LogisticsData> {

	final OrderDetailActivity activity;

	OrderDetailLogisticsCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void deliver(LogisticsData data) {
		if (data.getStatus() == 200) {
			activity.logistics = data.getData();
			// Only the first tracking entry is shown. A null or empty list leaves those two text
			// views as they were.
			if (activity.logistics.getLogisticsData() != null && activity.logistics.getLogisticsData().size() > 0) {
				activity.logisticsContextText.setText(activity.logistics.getLogisticsData().get(0)
						.getContext());
				activity.logisticsTimeText.setText(activity.logistics.getLogisticsData().get(0).getTime());
			}
			// Address fields are set in every case, so a 200 reply must carry a non-null address.
			activity.contactNameText.setText(activity.logistics.getAddress().getContactName());
			activity.addressText.setText(activity.logistics.getAddress().getAddress());
			activity.contactPhoneText.setText(activity.logistics.getAddress().getContactPhone());
		}
	}
}
