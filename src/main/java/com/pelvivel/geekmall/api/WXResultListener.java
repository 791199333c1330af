/*
 * Volley passes onResponse the body already parsed as WXResultData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.WXResultData;

/**
 * Forwards each parsed WXResultData to the callback unchanged; the callback checks the status.
 */
class WXResultListener implements Response.Listener<WXResultData> {

    final MallApi owner;
    final Callback callback;

    WXResultListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(WXResultData response) {
        deliver(response);
    }

    public void deliver(WXResultData response) {
        callback.deliver(response);
    }
};
