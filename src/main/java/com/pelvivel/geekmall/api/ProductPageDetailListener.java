/*
 * Hands each ProductPageData response that Volley parses to the Callback supplied at construction;
 * onResponse simply calls deliver, and deliver passes the object on unchanged.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.ProductPageData;

class ProductPageDetailListener implements Response.Listener<ProductPageData> {

    final MallApi owner;
    final Callback callback;

    ProductPageDetailListener(MallApi owner, Callback callback) {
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
