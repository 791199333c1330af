/*
 * Pages the sales ranking ListView from pull gestures by changing the page field it shares with
 * SalesRankActivity. Unlike LikeRefreshListener, both gestures call loadData without checking for
 * a user.
 */
package com.pelvivel.geekmall.profile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SalesRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SalesRankActivity activity;

    SalesRankRefreshListener(SalesRankActivity salesRankActivity) {
        activity = salesRankActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Down restarts from page 1 and up below advances one page. Both reload through loadData.
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.page++;
        activity.loadData();
    }
}
