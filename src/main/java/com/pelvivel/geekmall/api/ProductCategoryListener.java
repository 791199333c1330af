/*
 * Forwards each ProductPageData response that Volley parses for this request to the Callback given
 * at construction; onResponse calls deliver, and deliver passes it on unchanged.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.ProductPageData;

class ProductCategoryListener implements Response.Listener<ProductPageData> {

    final MallApi owner;
    final Callback callback;

    ProductCategoryListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(ProductPageData response) {
        deliver(response);
    }

    public void deliver(ProductPageData response) {
        callback.deliver(response);
    }
};
