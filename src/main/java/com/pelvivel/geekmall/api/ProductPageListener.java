/*
 * onResponse only calls deliver, which can also be called directly. Nothing here checks the status
 * or for null, so whatever the parser produced reaches callback, and a null callback throws
 * NullPointerException on the first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.ProductPageData;

/**
 * Forwards each parsed ProductPageData to the callback unchanged, on whichever thread the request
 * queue delivers responses.
 */
class ProductPageListener implements Response.Listener<ProductPageData> {

    final MallApi owner;
    final Callback callback;

    ProductPageListener(MallApi owner, Callback callback) {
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
