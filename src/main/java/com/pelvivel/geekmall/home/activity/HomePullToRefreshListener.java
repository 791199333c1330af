package com.pelvivel.geekmall.home.activity;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomePullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<StickyScrollView> {
    final HomeActivity activity;

    HomePullToRefreshListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    // Pull down: reload the first page of the current tab
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<StickyScrollView> pullToRefreshBase) {
        // Resetting the page number to 1 makes the callback replace the list instead of appending.
        if (activity.currentPage == 0) {
            activity.productPageNo = 1;
            activity.loadProductList();
        } else if (activity.currentPage == 1) {
            activity.themePageNo = 1;
            activity.loadThemePage();
        } else if (activity.currentPage == 2) {
            activity.favourPageNo = 1;
            activity.loadFavourList();
        }
    }

    // Pull up: load the next page of the current tab
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<StickyScrollView> pullToRefreshBase) {
        if (activity.currentPage == 0) {
            // With a page number above 1 the callback appends the new rows to the list already
            // shown.
            activity.productPageNo = activity.productPageNo + 1;
            activity.loadProductList();
        } else if (activity.currentPage == 1) {
            activity.themePageNo = activity.themePageNo + 1;
            activity.loadThemePage();
        } else if (activity.currentPage == 2) {
            // Tab 2 loads no next page here; only onRefreshComplete() is called.
            activity.pullToRefresh.onRefreshComplete();
        }
    }
}
