/*
 * Click handler that only shows the activity's shared company selector dialog; it keeps no state
 * of its own.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

class AddLogisticCompanyClickListener implements View.OnClickListener {

	final AddLogisticActivity activity;

	AddLogisticCompanyClickListener(AddLogisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.companySelector.show();
	}

}
