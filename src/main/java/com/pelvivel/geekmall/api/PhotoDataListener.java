/*
 * Volley passes onResponse the body already parsed as PhotoData. deliver, which can also be called
 * directly, hands it to callback, and a null callback throws NullPointerException on the first
 * response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.PhotoData;

/**
 * Forwards each parsed PhotoData to the callback unchanged; the callback checks the status.
 */
class PhotoDataListener implements Response.Listener<PhotoData> {

    final MallApi owner;
    final Callback callback;

    PhotoDataListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(PhotoData response) {
        deliver(response);
    }

    public void deliver(PhotoData response) {
        callback.deliver(response);
    }
};
