/*
 * Volley passes onResponse the body already parsed as CartData. deliver, which can also be called
 * directly, hands it to callback, and a null callback throws NullPointerException on the first
 * response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CartData;

/**
 * Forwards each parsed CartData to the callback unchanged; the callback checks the status.
 */
class CartDataListener implements Response.Listener<CartData> {

    final MallApi owner;
    final Callback callback;

    CartDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(CartData response) {
        deliver(response);
    }

    public void deliver(CartData response) {
        callback.deliver(response);
    }
};
