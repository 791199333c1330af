/*
 * Reads and writes the activity's returnTopButton field directly, so that button must exist before
 * the grid scrolls. onScroll runs on every scroll step, so the visibility is set each time rather
 * than only when it changes.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the return-to-top button once the first row of the result grid has scrolled out of view,
 * and hides it again when the grid is back at the top.
 */
class ResultScrollListener implements AbsListView.OnScrollListener {
    final SearchGoodsResultActivity activity;

    ResultScrollListener(SearchGoodsResultActivity a) {
        activity = a;
    }

    /**
     * The scroll state is unused; only the position passed to onScroll matters.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // In the two-column grid the first visible item moves by whole rows, so any item past 0
        // means the first row is out of view.
        if (firstVisibleItem > 0) {
            activity.returnTopButton.setVisibility(View.VISIBLE);
        } else {
            activity.returnTopButton.setVisibility(View.GONE);
        }
    }
}
