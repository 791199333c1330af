/*
 * Puts the product list from a product page reply into the cart screen's productAdapter and
 * redraws it. A non-200 reply is dropped silently, and no progress dialog is closed here.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.ProductPageData;

class CartGuessCallback implements Callback<ProductPageData> {
    final ShoppingCartActivity activity;

    CartGuessCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(ProductPageData data) {
        if (data.getStatus() == 200) {
            activity.productAdapter.setProducts(data.getData().getDataList());
            activity.productAdapter.notifyDataSetChanged();
        }
    }
}
