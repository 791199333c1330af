/*
 * Handles one page of search results for SearchGoodsResultActivity. It ends both the
 * pull-to-refresh and loading states. Then, on status 200, it replaces the product list for page 1
 * or appends to it for later pages, and refreshes the adapter.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.ProductPageData;

class ProductDataCallback implements Callback<ProductPageData> {
    final SearchGoodsResultActivity activity;

    ProductDataCallback(SearchGoodsResultActivity a) {
        activity = a;
    }

    @Override
    public void deliver(ProductPageData data) {
        activity.resultList.onRefreshComplete();
        activity.loadingAnim.stop();
        activity.loadingImage.setVisibility(View.GONE);
        if (data.getStatus() == 200) {
            // ProductRefreshListener sets pageNumber before each request, so a pull-down (page 1)
            // replaces the list and a pull-up (say page 3) appends to it; appending relies on page
            // 1 having already set products.
            if (activity.pageNumber == 1) {
                activity.products = data.getData().getDataList();
            } else {
                activity.products.addAll(data.getData().getDataList());
            }
            activity.productAdapter.setProducts(activity.products);
            activity.productAdapter.notifyDataSetChanged();
        }
    }
}
