/*
 * Click handler that jumps the theme activity's pull-to-refresh scroll view back to its top.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

/**
 * Scrolls the theme's goods back to the top.
 */
class ThemeReturnTopListener implements View.OnClickListener {
    final ThemeActivity activity;

    ThemeReturnTopListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // fullScroll with FOCUS_UP goes straight to the top rather than one page up, acting on the
        // inner StickyScrollView that getRefreshableView returns.
        activity.scrollView.getRefreshableView().fullScroll(View.FOCUS_UP);
    }
}
