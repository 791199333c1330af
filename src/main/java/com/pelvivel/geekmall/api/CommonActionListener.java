/*
 * Passes each CommonData response Volley delivers for this request straight to the stored
 * Callback; onResponse calls deliver, and deliver forwards the object unchanged.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CommonData;

class CommonActionListener implements Response.Listener<CommonData> {

    final MallApi owner;
    final Callback callback;

    CommonActionListener(MallApi owner, Callback callback) {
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
