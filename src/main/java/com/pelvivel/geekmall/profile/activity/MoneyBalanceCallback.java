/*
 * Applies a balance reply to MoneyActivity: dismisses the progress dialog, stores the returned
 * user-money object in GeekApplication and writes its balance string into balanceView.
 */
package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.UserData;

class MoneyBalanceCallback implements Callback<UserData> {
    final MoneyActivity activity;

    MoneyBalanceCallback(MoneyActivity moneyActivity) {
        activity = moneyActivity;
    }

    @Override
    public void deliver(UserData userData) {
        activity.progressDialog.dismiss();
        GeekApplication.setUserMoney(userData.getData().getUserMoney());
        activity.balanceView.setText(userData.getData().getUserMoney().getBalance());
    }
}
