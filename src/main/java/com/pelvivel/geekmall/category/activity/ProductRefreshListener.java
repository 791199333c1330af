/*
 * Turns the result grid's two pull gestures into paged loads: each one sets the activity's
 * pageNumber and then calls loadProducts, which reads that number when it builds the request.
 */
package com.pelvivel.geekmall.category.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final SearchGoodsResultActivity activity;

    ProductRefreshListener(SearchGoodsResultActivity a) {
        activity = a;
    }

    // Pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.pageNumber = 1;
        activity.loadProducts();
    }

    // Pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The counter moves ahead before the request, and ProductDataCallback appends whenever it
        // is above 1.
        activity.pageNumber++;
        activity.loadProducts();
    }
}
