/*
 * Relays every parsed CommonData response from Volley to the Callback given at construction,
 * without inspecting it; onResponse delegates to deliver, which simply forwards it.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CommonData;

class CommonDeleteListener implements Response.Listener<CommonData> {

    final MallApi owner;
    final Callback callback;

    CommonDeleteListener(MallApi owner, Callback callback) {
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
