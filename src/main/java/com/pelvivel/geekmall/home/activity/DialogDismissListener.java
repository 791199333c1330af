/*
 * Closes the exit dialog and then finishes the settlement activity; dismissing first keeps the
 * dialog from outliving its window.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SettlementActivity activity;

    DialogDismissListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();

    }
}
