/*
 * Volley passes onResponse the body already parsed as HomeData. deliver, which can also be called
 * directly, hands it to callback, and a null callback throws NullPointerException on the first
 * response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.HomeData;

/**
 * Forwards each parsed HomeData to the callback unchanged; the callback checks the status.
 */
class HomeDataListener implements Response.Listener<HomeData> {

    final MallApi owner;
    final Callback callback;

    HomeDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(HomeData response) {
        deliver(response);
    }

    public void deliver(HomeData response) {
        callback.deliver(response);
    }
};
