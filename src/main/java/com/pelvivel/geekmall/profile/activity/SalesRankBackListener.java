/*
 * Closes the sales ranking screen on click by finishing SalesRankActivity.
 */
package com.pelvivel.geekmall.profile.activity;

import android.view.View;

class SalesRankBackListener implements View.OnClickListener {
    final SalesRankActivity activity;

    SalesRankBackListener(SalesRankActivity salesRankActivity) {
        activity = salesRankActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
