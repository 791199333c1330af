package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Completes password submission: status 200 finishes PayPasswordActivity, and any other status
 * shows the returned error message while the screen stays open.
 */
class PayPasswordSubmitCallback implements Callback<CommonData> {
    final PayPasswordActivity activity;

    PayPasswordSubmitCallback(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void deliver(CommonData commonData) {
        if (commonData.getStatus() == 200) {
            activity.finish();
        } else {
            new MessageDialog(activity, commonData.getErrorMsg()).show();
        }
    }
}
