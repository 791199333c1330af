/*
 * Scroll listener for a store page's theme list, one per fragment. It only sets the button's
 * visibility and ignores state changes.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the store's return-top button while the first theme is scrolled out of sight.
 */
class StoreScrollListener implements AbsListView.OnScrollListener {
    final StoreFragment fragment;

    StoreScrollListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips detached fragments, and the pager's off-screen pages whose user-visible hint is
        // false. Otherwise firstVisibleItem 0 hides the button and 3 shows it.
        if (fragment.getActivity() == null || !fragment.getUserVisibleHint()) {
            return;
        }
        ((StoreActivity) fragment.getActivity()).setReturnTopVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
    }
}
