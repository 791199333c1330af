/*
 * Click handler that stores the typed pay password on the activity, shows the loading dialog, and
 * sends the password with the current pay type for checking; SubmitCallback handles the reply.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

import com.pelvivel.geekmall.api.MallApi;

class SubmitClickListener implements View.OnClickListener {
    final SettlementActivity activity;

    SubmitClickListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.payPassword = activity.payPasswordDialog.getPassword();
        activity.loadingDialog.show();
        // The pay type is sent as a string by prefixing "", so 1 becomes "1".
        MallApi.getInstance().checkPayPassword(activity, "" + activity.orderRequest.getPayType(), activity.payPassword,
                new SubmitCallback(this), activity.createErrorListener(""));
    }
}
