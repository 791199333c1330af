/*
 * Handles the pay-password check reply, reaching the settlement activity through the parent
 * listener's field. On status 200 the order is completed and the password dialog closed. Otherwise
 * the typed password is cleared and the server's error message shown, leaving the dialog open for
 * another try.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class SubmitCallback implements Callback<CommonData> {
    final SubmitClickListener parent;

    SubmitCallback(SubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void deliver(CommonData data) {
        parent.activity.loadingDialog.dismiss();
        if (data.getStatus() == 200) {
            parent.activity.completeOrder();
            parent.activity.payPasswordDialog.dismiss();
        } else {
            parent.activity.payPasswordDialog.clearInput();
            new MessageDialog(parent.activity, data.getErrorMsg()).show();
        }
    }
}
