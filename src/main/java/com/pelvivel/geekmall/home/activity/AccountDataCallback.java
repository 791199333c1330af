/*
 * Handles the account UserData reply. It closes the progress dialog, copies order info, agent info
 * and user money into GeekApplication's shared static state, then has AccountActivity redraw.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.UserData;

class AccountDataCallback implements Callback<UserData> {
    final AccountActivity activity;

    AccountDataCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(UserData data) {
        activity.progressDialog.dismiss();
        GeekApplication.setOrderInfo(data.getData().getOrderInfo());
        GeekApplication.setAgentInfo(data.getData().getAgentInfo());
        GeekApplication.setUserMoney(data.getData().getUserMoney());
        // Runs last so the redraw reads the values stored just above.
        activity.refreshUserInfo();
    }
}
