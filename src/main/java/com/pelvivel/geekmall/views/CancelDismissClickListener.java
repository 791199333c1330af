/*
 * Click handler that dismisses the SexChoiceDialog it holds; that dialog sets it on its cancel
 * view.
 */
package com.pelvivel.geekmall.views;

import android.view.View;

class CancelDismissClickListener implements View.OnClickListener {
    final SexChoiceDialog dialog;

    CancelDismissClickListener(SexChoiceDialog sexChoiceDialog) {
        this.dialog = sexChoiceDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
