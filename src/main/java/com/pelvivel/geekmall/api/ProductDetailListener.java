/*
 * Relays every ProductPageData response produced by Volley straight to the stored Callback,
 * untouched; onResponse delegates to deliver, which does nothing beyond forwarding the object.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.ProductPageData;

class ProductDetailListener implements Response.Listener<ProductPageData> {

    final MallApi owner;
    final Callback callback;

    ProductDetailListener(MallApi owner, Callback callback) {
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
