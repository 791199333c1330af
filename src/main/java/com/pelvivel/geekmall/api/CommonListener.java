/*
 * Forwards each CommonData response produced by Volley unchanged to the stored Callback;
 * onResponse calls deliver, and deliver does nothing but pass it on.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CommonData;

class CommonListener implements Response.Listener<CommonData> {

    final MallApi owner;
    final Callback callback;

    CommonListener(MallApi owner, Callback callback) {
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
