/*
 * Volley passes onResponse the body already parsed as IncomePageData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.IncomePageData;

/**
 * Forwards each parsed IncomePageData to the callback unchanged; the callback checks the status.
 */
class IncomePageListener implements Response.Listener<IncomePageData> {

    final MallApi owner;
    final Callback callback;

    IncomePageListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(IncomePageData response) {
        deliver(response);
    }

    public void deliver(IncomePageData response) {
        callback.deliver(response);
    }
};
