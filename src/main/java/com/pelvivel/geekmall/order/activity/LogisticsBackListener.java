/*
 * Back button handler that finishes the logistics screen without any further request or prompt.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

class LogisticsBackListener implements View.OnClickListener {

	final LogisticsActivity activity;

	LogisticsBackListener(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
