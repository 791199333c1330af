/*
 * Reports a failed user-data request on the home screen. The error goes to the activity's shared
 * error listener first, and only then does onUserInfoLoaded run, so the home lists still load
 * without user data.
 */
package com.pelvivel.geekmall.home.activity;

import com.android.volley.VolleyError;

/**
 * A failed user-data request is reported, and the home lists still load (as HomeUserDataCallback
 * does for a non-200 reply).
 */
class HomeUserErrorListener implements com.android.volley.Response.ErrorListener {
    final HomeActivity activity;

    HomeUserErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.getErrorListener().onErrorResponse(error);
        activity.onUserInfoLoaded();
    }
}
