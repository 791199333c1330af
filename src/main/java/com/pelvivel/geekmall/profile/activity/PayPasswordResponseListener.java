package com.pelvivel.geekmall.profile.activity;

import com.android.volley.Response;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Acts as a raw Volley listener for pay-password requests. onResponse casts the response to
 * CommonData and passes it to checkCommonResponse. That method dismisses the progress dialog and
 * shows the error message for any status other than 200.
 */
class PayPasswordResponseListener implements Response.Listener {
    final PayPasswordActivity activity;

    PayPasswordResponseListener(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public void onResponse(Object response) {
        // A response of any other type throws ClassCastException at this cast.
        checkCommonResponse((CommonData) response);
    }

    public void checkCommonResponse(CommonData commonData) {
        activity.progressDialog.dismiss();
        if (commonData.getStatus() != 200) {
            new MessageDialog(activity, commonData.getErrorMsg()).show();
        }
    }
}
