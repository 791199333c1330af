/*
 * Forwards each parsed FavorsData response from Volley to the Callback given at construction;
 * onResponse calls deliver, which passes the object on unchanged.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.FavorsData;

class FavorsListener implements Response.Listener<FavorsData> {

    final MallApi owner;
    final Callback callback;

    FavorsListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(FavorsData response) {
        deliver(response);
    }

    public void deliver(FavorsData response) {
        callback.deliver(response);
    }
};
