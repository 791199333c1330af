/*
 * Hands each parsed CommonData response from Volley to the stored Callback as received; onResponse
 * only calls deliver, and deliver forwards the object without checks.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CommonData;

class CommonResultListener implements Response.Listener<CommonData> {

    final MallApi owner;
    final Callback callback;

    CommonResultListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(CommonData response) {
        deliver(response);
    }

    public void deliver(CommonData response) {
        callback.deliver(response);
    }
};
