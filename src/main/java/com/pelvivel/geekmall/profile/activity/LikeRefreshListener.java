/*
 * Drives paging for the favorites grid: pulling down resets page to 1 and pulling up adds one.
 * Either way, when a user is set it copies the user's id and token into the activity and calls
 * loadFavorites.
 */
package com.pelvivel.geekmall.profile.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LikeRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final LikeActivity activity;

    LikeRefreshListener(LikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        activity.page = 1;
        // With no user the page value still changes, but no request is sent.
        if (activity.user != null) {
            activity.userId = activity.user.getId();
            activity.token = activity.user.getToken();
            activity.loadFavorites();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        activity.page++;
        if (activity.user != null) {
            activity.userId = activity.user.getId();
            activity.token = activity.user.getToken();
            activity.loadFavorites();
        }
    }
}
