/*
 * Handles a reply for the daily product tab, which is pager page 0 of the home screen. On status
 * 200 with a non-null list, page number 1 replaces the activity's product list and any later page
 * appends to it. The adapter then gets the list and is notified. The pager content is resized to
 * this list's height only while page 0 is shown.
 */
package com.pelvivel.geekmall.home.activity;

import android.widget.LinearLayout;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.crypto.ListViewUtils;
import com.pelvivel.geekmall.model.ProductPageData;

class HomeProductListCallback implements Callback<ProductPageData> {
    final HomeActivity activity;

    HomeProductListCallback(HomeActivity homeActivity) {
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
                // Example: with productPageNo 2 the reply is added after page 1's items. A null
                // list changes nothing.
                if (activity.productPageNo == 1) {
                    activity.productList = data.getData().getDataList();
                } else {
                    // Appending relies on an earlier page-1 reply having set productList.
                    activity.productList.addAll(data.getData().getDataList());
                }

                activity.productAdapter.setProducts(activity.productList);
                activity.productAdapter.notifyDataSetChanged();
                if (activity.currentPage == 0) // only the list shown sizes the pager
                    activity.contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            new ListViewUtils().setListViewHeightBasedOnChildren(activity.productListView)));
            }

        }
    }
}
