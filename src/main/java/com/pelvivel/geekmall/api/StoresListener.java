/*
 * Forwards each parsed StoresData response from Volley to the stored Callback without inspecting
 * it; onResponse calls deliver, which only passes the object on.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.StoresData;

class StoresListener implements Response.Listener<StoresData> {

    final MallApi owner;
    final Callback callback;

    StoresListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(StoresData response) {
        deliver(response);
    }

    public void deliver(StoresData response) {
        callback.deliver(response);
    }
};
