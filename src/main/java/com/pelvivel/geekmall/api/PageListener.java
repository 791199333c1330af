/*
 * Passes each PageData response from Volley unchanged to the stored Callback; onResponse simply
 * delegates to deliver, which forwards the object as is.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.PageData;

class PageListener implements Response.Listener<PageData> {

    final MallApi owner;
    final Callback callback;

    PageListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(PageData response) {
        deliver(response);
    }

    public void deliver(PageData response) {
        callback.deliver(response);
    }
};
