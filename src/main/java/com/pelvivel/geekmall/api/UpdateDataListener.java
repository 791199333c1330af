/*
 * Volley passes onResponse the body already parsed as UpdateData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.UpdateData;

/**
 * Forwards each parsed UpdateData to the callback unchanged; the callback checks the status.
 */
class UpdateDataListener implements Response.Listener<UpdateData> {

    final MallApi owner;
    final Callback callback;

    UpdateDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(UpdateData response) {
        deliver(response);
    }

    public void deliver(UpdateData response) {
        callback.deliver(response);
    }
};
