/*
 * Handles the cancel button of PayPasswordDialog: it wipes the typed password, then closes the
 * dialog.
 */
package com.pelvivel.geekmall.views;

import android.view.View;

class PayPasswordCancelListener implements View.OnClickListener {
    final PayPasswordDialog dialog;

    PayPasswordCancelListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The field is cleared first, so the same dialog starts empty when it is shown again.
        dialog.clearInput();
        dialog.dismiss();
    }
}
