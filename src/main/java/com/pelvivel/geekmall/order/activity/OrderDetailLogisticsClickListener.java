/*
 * Opens the logistics screen and passes the activity's stored logistics object, which
 * OrderDetailLogisticsCallback sets on a 200 reply.
 */
package com.pelvivel.geekmall.order.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailLogisticsClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailLogisticsClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LogisticsActivity.class);
		intent.putExtra("logistics", activity.logistics);
		activity.startActivity(intent);
	}
}
