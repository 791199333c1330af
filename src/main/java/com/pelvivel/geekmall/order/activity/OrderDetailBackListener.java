/*
 * Back button handler that finishes the order detail screen without any further request or prompt.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

class OrderDetailBackListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailBackListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
