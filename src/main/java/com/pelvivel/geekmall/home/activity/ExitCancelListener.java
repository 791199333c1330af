/*
 * Cancel button of the settlement screen's exitDialog: it dismisses only that dialog and leaves
 * the activity open.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final SettlementActivity activity;

    ExitCancelListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stays on checkout.
        activity.exitDialog.dismiss();
    }
}
