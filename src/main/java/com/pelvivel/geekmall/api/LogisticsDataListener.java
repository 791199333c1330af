/*
 * Volley passes onResponse the body already parsed as LogisticsData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.LogisticsData;

/**
 * Forwards each parsed LogisticsData to the callback unchanged; the callback checks the status.
 */
class LogisticsDataListener implements Response.Listener<LogisticsData> {

    final MallApi owner;
    final Callback callback;

    LogisticsDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(LogisticsData response) {
        deliver(response);
    }

    public void deliver(LogisticsData response) {
        callback.deliver(response);
    }
};
