/*
 * Volley passes onResponse the body already parsed as ReFundData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.ReFundData;

/**
 * Forwards each parsed ReFundData to the callback unchanged; the callback checks the status.
 */
class ReFundDataListener implements Response.Listener<ReFundData> {

    final MallApi owner;
    final Callback callback;

    ReFundDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(ReFundData response) {
        deliver(response);
    }

    public void deliver(ReFundData response) {
        callback.deliver(response);
    }
};
