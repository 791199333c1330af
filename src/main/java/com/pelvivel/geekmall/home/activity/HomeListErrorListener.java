/*
 * Error listener that HomeActivity places around its base error listener for every list request;
 * it holds both and runs them in order.
 */
package com.pelvivel.geekmall.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed list request ends the pull-to-refresh, then reports the error as the activity does.
 */
class HomeListErrorListener implements Response.ErrorListener {
    final HomeActivity activity;
    final Response.ErrorListener errorListener;

    HomeListErrorListener(HomeActivity activity, Response.ErrorListener errorListener) {
        this.activity = activity;
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ending the refresh first stops the spinner even if the inner listener then throws or
        // opens a dialog.
        activity.pullToRefresh.onRefreshComplete();
        errorListener.onErrorResponse(error);
    }
}
