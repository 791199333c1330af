/*
 * Volley passes onResponse the body already parsed as CommentPageData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CommentPageData;

/**
 * Forwards each parsed CommentPageData to the callback unchanged; the callback checks the status.
 */
class CommentPageListener implements Response.Listener<CommentPageData> {

    final MallApi owner;
    final Callback callback;

    CommentPageListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(CommentPageData response) {
        deliver(response);
    }

    public void deliver(CommentPageData response) {
        callback.deliver(response);
    }
};
