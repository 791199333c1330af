/*
 * Volley passes onResponse the body already parsed as CategoryPageData. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CategoryPageData;

/**
 * Forwards each parsed CategoryPageData to the callback unchanged; the callback checks the status.
 */
class CategoryPageListener implements Response.Listener<CategoryPageData> {

    final MallApi owner;
    final Callback callback;

    CategoryPageListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(CategoryPageData response) {
        deliver(response);
    }

    public void deliver(CategoryPageData response) {
        callback.deliver(response);
    }
};
