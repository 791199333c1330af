/*
 * Wraps another Response.ErrorListener for a StoreActivity request. The flag is reset before the
 * wrapped listener runs, so it is already false even if that listener shows a dialog or throws.
 */
package com.pelvivel.geekmall.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Clears the store screen's loading flag when its request fails, so that onResume may ask again,
 * then reports the error as the screen's own error listener does.
 */
class StoreErrorListener implements Response.ErrorListener {
    final StoreActivity activity;
    final Response.ErrorListener errorListener;

    StoreErrorListener(StoreActivity activity, Response.ErrorListener errorListener) {
        this.activity = activity;
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loading = false;
        errorListener.onErrorResponse(error);
    }
}
