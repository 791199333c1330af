/*
 * Pages the theme activity's goods from the pull-to-refresh scroll view by writing the activity's
 * shared pageNumber and then asking it to load.
 */
package com.pelvivel.geekmall.home.activity;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the theme's goods from page 1; pull up loads the next page.
 */
class ThemeRefreshListener implements PullToRefreshBase.OnRefreshListener2<StickyScrollView> {
    final ThemeActivity activity;

    ThemeRefreshListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<StickyScrollView> refreshView) {
        // pageNumber is set before loadProducts runs, so that load sees the new page.
        activity.pageNumber = 1;
        activity.loadProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<StickyScrollView> refreshView) {
        // Example: with pages 1 and 2 shown, pageNumber is 2 and a pull up makes it 3.
        activity.pageNumber = activity.pageNumber + 1;
        activity.loadProducts();
    }
}
