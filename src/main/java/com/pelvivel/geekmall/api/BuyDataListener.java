/*
 * Volley passes onResponse the body already parsed as BuyData. deliver, which can also be called
 * directly, hands it to callback, and a null callback throws NullPointerException on the first
 * response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.BuyData;

/**
 * Forwards each parsed BuyData to the callback unchanged; the callback checks the status.
 */
class BuyDataListener implements Response.Listener<BuyData> {

    final MallApi owner;
    final Callback callback;

    BuyDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(BuyData response) {
        deliver(response);
    }

    public void deliver(BuyData response) {
        callback.deliver(response);
    }
};
