/*
 * Click handler that hands the whole submission to the activity's submitLogistic method and holds
 * nothing but the activity reference.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

class AddLogisticSubmitListener implements View.OnClickListener {

	final AddLogisticActivity activity;

	AddLogisticSubmitListener(AddLogisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.submitLogistic();

	}
}
