/*
 * Scrolls the refreshable scroll view to its top on tap, and hides the scroll-to-top button until
 * a downward move shows it again.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {

    final HomeActivity activity;

    ScrollToTopClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.pullToRefresh.getRefreshableView().fullScroll(View.FOCUS_UP);
        activity.scrollToTopView.setVisibility(View.GONE);
    }
}
