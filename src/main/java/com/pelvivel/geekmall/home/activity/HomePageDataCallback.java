/*
 * Handles a reply for the theme tab, which is pager page 1 of the home screen. On status 200 with
 * a non-null list, page number 1 replaces the activity's theme list and any later page appends to
 * it. The adapter then gets the list and is notified. The pager content is resized to the theme
 * list's height only while page 1 is the one shown.
 */
package com.pelvivel.geekmall.home.activity;

import android.widget.LinearLayout;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.crypto.ListViewUtils;
import com.pelvivel.geekmall.model.PageData;

class HomePageDataCallback implements Callback<PageData> {
    final HomeActivity activity;

    HomePageDataCallback(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void deliver(PageData data) {
        // Both calls run on every reply, before the status check, so a failed reply still
        // ends the refresh.
        activity.pullToRefresh.onRefreshComplete();
        activity.progressDialog.dismiss();
        if (data.getStatus() == 200) {
            if (data.getData().getDataList() != null) {
                // Example: with themePageNo 3 the reply goes after the items of pages 1 and 2. A
                // null list leaves the list, adapter and height as they were.
                if (activity.themePageNo == 1) {
                    activity.themePageProducts = data.getData().getDataList();
                } else {
                    // Appending relies on an earlier page-1 reply having set themePageProducts.
                    activity.themePageProducts.addAll(data.getData().getDataList());
                }

                activity.themePageAdapter.setProducts(activity.themePageProducts);
                activity.themePageAdapter.notifyDataSetChanged();
                if (activity.currentPage == 1) // only the list shown sizes the pager
                    activity.contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            new ListViewUtils().setListViewHeightBasedOnChildren(activity.themePageListView)));
            }

        }
    }

}
