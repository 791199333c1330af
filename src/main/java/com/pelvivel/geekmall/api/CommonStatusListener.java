/*
 * Passes every CommonData response that Volley parses for this request to the stored Callback
 * untouched; onResponse delegates to deliver, which only forwards the object.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CommonData;

class CommonStatusListener implements Response.Listener<CommonData> {

    final MallApi owner;
    final Callback callback;

    CommonStatusListener(MallApi owner, Callback callback) {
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
