/*
 * Handles the user-info reply. On status 200 the user info is saved to preferences, and the user,
 * agent and order info are set on the application. Whatever the status, the dialog is dismissed
 * first.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.model.UserData;

class HomeUserDataCallback implements Callback<UserData> {
    final HomeActivity activity;

    HomeUserDataCallback(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void deliver(UserData data) {
        activity.progressDialog.dismiss();
        DebugLog.logDebug(HomeActivity.class, data.toString());
        if (data.getStatus() == 200) {
            PrefsManager.getInstance().saveUser(data.getData().getUserInfo());
            GeekApplication.setUser(data.getData().getUserInfo());
            GeekApplication.setAgentInfo(data.getData().getAgentInfo());
            GeekApplication.setOrderInfo(data.getData().getOrderInfo());
        }
        // This also runs on a failed reply, so the activity continues with whatever user state was
        // already set.
        activity.onUserInfoLoaded();
    }
}
