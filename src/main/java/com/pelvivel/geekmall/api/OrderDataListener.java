/*
 * Volley passes onResponse the body already parsed as OrderData. deliver, which can also be called
 * directly, hands it to callback, and a null callback throws NullPointerException on the first
 * response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.OrderData;

/**
 * Forwards each parsed OrderData to the callback unchanged; the callback checks the status.
 */
class OrderDataListener implements Response.Listener<OrderData> {

    final MallApi owner;
    final Callback callback;

    OrderDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(OrderData response) {
        deliver(response);
    }

    public void deliver(OrderData response) {
        callback.deliver(response);
    }
};
