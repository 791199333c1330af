/*
 * Relays a PageData response parsed by Volley straight to the stored Callback without inspecting
 * it; onResponse calls deliver, and deliver only forwards it.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.PageData;

class PageDetailListener implements Response.Listener<PageData> {

    final MallApi owner;
    final Callback callback;

    PageDetailListener(MallApi owner, Callback callback) {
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
