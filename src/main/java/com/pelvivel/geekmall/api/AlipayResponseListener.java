/*
 * Volley passes onResponse the body already parsed as AlipayResponseData. deliver, which can also
 * be called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.AlipayResponseData;

/**
 * Forwards each parsed AlipayResponseData to the callback unchanged; the callback checks the status.
 */
class AlipayResponseListener implements Response.Listener<AlipayResponseData> {

    final MallApi owner;
    final Callback callback;

    AlipayResponseListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(AlipayResponseData response) {
        deliver(response);
    }

    public void deliver(AlipayResponseData response) {
        callback.deliver(response);
    }
};
