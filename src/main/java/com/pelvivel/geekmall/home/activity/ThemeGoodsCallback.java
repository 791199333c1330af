/*
 * Handles the theme goods reply, keeping ThemeActivity's shared products list and pageNumber in
 * step with the grid. The sort listeners set pageNumber to 1 before loadProducts, so a new sort
 * starts a fresh list. Later pages add to the same list, which is handed back to the adapter.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.model.ProductPageData;
import com.pelvivel.geekmall.views.MessageDialog;

import java.util.List;

/**
 * One page of the theme's goods: page 1 replaces the grid's goods, later pages append. Every
 * reply ends the refresh and the loading animation; a non-200 reply shows its error message.
 */
class ThemeGoodsCallback implements Callback<ProductPageData> {
    final ThemeActivity activity;

    ThemeGoodsCallback(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(ProductPageData data) {
        // The refresh and loading views are stopped before the status check, so a failed reply
        // does not leave them running.
        activity.scrollView.onRefreshComplete();
        activity.loadingAnimation.stop();
        activity.progressView.setVisibility(View.GONE);
        if (data.getStatus() == 200) {
            // A missing data object gives a null page, which leaves the grid unchanged.
            List<Product> page = data.getData() == null ? null : data.getData().getDataList();
            if (page != null) {
                // Example: on page 1 a reply of 20 goods replaces the list; on page 2 another 20
                // are appended, making 40.
                if (activity.pageNumber == 1) {
                    activity.products.clear();
                }
                activity.products.addAll(page);
                // The same list object is passed again, then the grid is redrawn.
                activity.productAdapter.setProducts(activity.products);
                activity.productAdapter.notifyDataSetChanged();
            }
        } else {
            new MessageDialog(activity, data.getErrorMsg()).show();
        }
    }
}
