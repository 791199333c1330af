/*
 * Volley passes onResponse the body already parsed as CartSpecData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CartSpecData;

/**
 * Forwards each parsed CartSpecData to the callback unchanged; the callback checks the status.
 */
class CartSpecListener implements Response.Listener<CartSpecData> {

    final MallApi owner;
    final Callback callback;

    CartSpecListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(CartSpecData response) {
        deliver(response);
    }

    public void deliver(CartSpecData response) {
        callback.deliver(response);
    }
};
