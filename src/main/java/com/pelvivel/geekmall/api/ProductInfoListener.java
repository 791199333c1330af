/*
 * Volley passes onResponse the body already parsed as ProductInfoData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.ProductInfoData;

/**
 * Forwards each parsed ProductInfoData to the callback unchanged; the callback checks the status.
 */
class ProductInfoListener implements Response.Listener<ProductInfoData> {

    final MallApi owner;
    final Callback callback;

    ProductInfoListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(ProductInfoData response) {
        deliver(response);
    }

    public void deliver(ProductInfoData response) {
        callback.deliver(response);
    }
};
