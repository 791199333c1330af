/*
 * Applies an income page reply to InComeActivity. It stops the loading animation and hides the
 * progress view first, whatever the status. On status 200 it fills the two total fields, merges
 * the monthly list and rebinds the adapter; other statuses leave the list and totals as they were.
 */
package com.pelvivel.geekmall.profile.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.IncomePageData;

class InComeDataCallback implements Callback<IncomePageData> {
    final InComeActivity activity;

    InComeDataCallback(InComeActivity inComeActivity) {
        activity = inComeActivity;
    }

    @Override
    public void deliver(IncomePageData incomePageData) {
        activity.loadingAnimation.stop();
        activity.progressView.setVisibility(View.GONE);
        if (incomePageData.getStatus() == 200) {
            // TextUtils.isEmpty is true for both null and "", so a missing total keeps the
            // previous text instead of blanking the view.
            if (!TextUtils.isEmpty(incomePageData.getData().getTotalIncome().getAllTrueCutPrice())) {
                activity.totalIncomeView.setText(incomePageData.getData().getTotalIncome().getAllTrueCutPrice());
            }
            if (!TextUtils.isEmpty(incomePageData.getData().getTotalIncome().getAllFalseCutPrice())) {
                activity.totalOutcomeView.setText(incomePageData.getData().getTotalIncome().getAllFalseCutPrice());
            }
            // Page 1 replaces incomes and later pages append, e.g. page 2 adds its months after
            // those of page 1.
            if (activity.page == 1) {
                activity.incomes = incomePageData.getData().getMonthlyIncome();
            } else {
                activity.incomes.addAll(incomePageData.getData().getMonthlyIncome());
            }
            activity.adapter.setData(activity.incomes);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
