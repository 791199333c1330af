/*
 * Turns the grid's two pull gestures into page changes on FootPrintActivity, then reloads through
 * its loadData.
 */
package com.pelvivel.geekmall.profile.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FootPrintRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final FootPrintActivity activity;

    FootPrintRefreshListener(FootPrintActivity footPrintActivity) {
        activity = footPrintActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        // Down reloads from page 1; up appends the next page.
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        // The counter moves before the request, so it already names the page loadData asks for;
        // e.g. after page 1, a pull up requests page 2.
        activity.page++;
        activity.loadData();
    }
}
