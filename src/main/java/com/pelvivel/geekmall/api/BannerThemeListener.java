/*
 * Volley passes onResponse the body already parsed as BannerTheme. deliver, which can also be
 * called directly, hands it to callback, and a null callback throws NullPointerException on the
 * first response.
 */
package com.pelvivel.geekmall.api;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.BannerTheme;

/**
 * Forwards each parsed BannerTheme to the callback unchanged; the callback checks the status.
 */
class BannerThemeListener implements Response.Listener<BannerTheme> {

    final MallApi owner;
    final Callback callback;

    BannerThemeListener(MallApi owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(BannerTheme response) {
        deliver(response);
    }

    public void deliver(BannerTheme response) {
        callback.deliver(response);
    }
};
