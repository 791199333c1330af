/*
 * Volley passes onResponse the body already parsed as FootPrintPageData. deliver, which can also
 * be called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.FootPrintPageData;

/**
 * Forwards each parsed FootPrintPageData to the callback unchanged; the callback checks the status.
 */
class FootPrintPageListener implements Response.Listener<FootPrintPageData> {

    final MallApi owner;
    final Callback callback;

    FootPrintPageListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(FootPrintPageData response) {
        deliver(response);
    }

    public void deliver(FootPrintPageData response) {
        callback.deliver(response);
    }
};
