package com.pelvivel.geekmall.order.activity;

import android.view.View;

import com.pelvivel.geekmall.bean.LogisticsCompany;
import com.pelvivel.geekmall.views.SelectDialog;

/**
 * Receives the company picked in the selector dialog. item must be a LogisticsCompany or the cast
 * throws.
 */
class LogisticsCompanySelectListener implements SelectDialog.SelectListener {

	final AddLogisticActivity activity;

	LogisticsCompanySelectListener(AddLogisticActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(Object item) {
		activity.selectedCompany = (LogisticsCompany) item;
		// 选择“其他”物流公司时显示对应视图
		if (activity.selectedCompany.getCode().equals("qita"))
			activity.otherCompanyView.setVisibility(View.VISIBLE);
		else
			activity.otherCompanyView.setVisibility(View.GONE);
		activity.companyText.setText(activity.selectedCompany.getName());
		// The selector closes only after the name label is updated.
		activity.companySelector.dismiss();
	}

}
