/*
 * Forwards each parsed BindStatusData response from Volley to the stored Callback without
 * inspecting it; onResponse just calls deliver, which passes the object on.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.BindStatusData;

class BindStatusListener implements Response.Listener<BindStatusData> {

    final MallApi owner;
    final Callback callback;

    BindStatusListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(BindStatusData response) {
        deliver(response);
    }

    public void deliver(BindStatusData response) {
        callback.deliver(response);
    }
};
