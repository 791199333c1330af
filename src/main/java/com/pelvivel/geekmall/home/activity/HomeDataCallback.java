/*
 * Handles the home-screen data reply. The progress dialog is closed first, whatever the outcome.
 * On status 200 the data is kept on the activity and shown; any other status shows the reply's
 * error message in a dialog.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.HomeData;
import com.pelvivel.geekmall.views.MessageDialog;

class HomeDataCallback implements Callback<HomeData> {
    final HomeActivity activity;

    HomeDataCallback(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void deliver(HomeData data) {
        activity.progressDialog.dismiss();
        if (data.getStatus() == 200) {
            activity.homeData = data;
            activity.showHomeData(data);
        } else {
            new MessageDialog(activity, data.getErrorMsg()).show();
        }
    }
}
