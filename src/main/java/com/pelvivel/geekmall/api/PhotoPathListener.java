/*
 * Hands each parsed PhotoPathData response from a Volley request to the stored Callback without
 * inspecting it; onResponse calls deliver, which only forwards the object.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.PhotoPathData;

class PhotoPathListener implements Response.Listener<PhotoPathData> {

    final MallApi owner;
    final Callback callback;

    PhotoPathListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(PhotoPathData response) {
        deliver(response);
    }

    public void deliver(PhotoPathData response) {
        callback.deliver(response);
    }
};
