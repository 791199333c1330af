/*
 * Volley passes onResponse the body already parsed as BrandData. deliver, which can also be called
 * directly, hands it to callback, and a null callback throws NullPointerException on the first
 * response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.BrandData;

/**
 * Forwards each parsed BrandData to the callback unchanged; the callback checks the status.
 */
class BrandDataListener implements Response.Listener<BrandData> {

    final MallApi owner;
    final Callback callback;

    BrandDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(BrandData response) {
        deliver(response);
    }

    public void deliver(BrandData response) {
        callback.deliver(response);
    }
};
