/*
 * Volley passes onResponse the body already parsed as WeXinResponse. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.bean.WeXinResponse;

/**
 * Forwards each parsed WeXinResponse to the callback unchanged; the callback checks the status.
 */
class WeXinResponseListener implements Response.Listener<WeXinResponse> {

    final MallApi owner;
    final Callback callback;

    WeXinResponseListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(WeXinResponse response) {
        deliver(response);
    }

    public void deliver(WeXinResponse response) {
        callback.deliver(response);
    }
};
