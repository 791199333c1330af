/*
 * Handles a reply for the favour tab, which is pager page 2 of the home screen. On status 200 with
 * a non-null list, page number 1 replaces the activity's favour list and any later page appends to
 * it. The adapter then gets the list and is notified. The pager content is resized to the favour
 * list's height only while page 2 is shown.
 */
package com.pelvivel.geekmall.home.activity;

import android.widget.LinearLayout;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.crypto.ListViewUtils;
import com.pelvivel.geekmall.model.ProductPageData;

class HomeSecondProductListCallback implements Callback<ProductPageData> {
    final HomeActivity activity;

    HomeSecondProductListCallback(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void deliver(ProductPageData data) {
        // Both calls run on every reply, before the status check, so a failed reply still
        // ends the refresh.
        activity.pullToRefresh.onRefreshComplete();
        activity.progressDialog.dismiss();
        if (data.getStatus() == 200) {
            if (data.getData().getDataList() != null) {
                // Example: with favourPageNo 2 the reply goes after page 1's items. A null list
                // leaves the tab unchanged.
                if (activity.favourPageNo == 1) {
                    activity.favourProducts = data.getData().getDataList();
                } else {
                    // Appending relies on an earlier page-1 reply having set favourProducts.
                    activity.favourProducts.addAll(data.getData().getDataList());
                }

                activity.favourAdapter.setProducts(activity.favourProducts);
                activity.favourAdapter.notifyDataSetChanged();
                if (activity.currentPage == 2) // only the list shown sizes the pager
                    activity.contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            new ListViewUtils().setListViewHeightBasedOnChildren(activity.favourListView)));
            }

        }
    }
}
