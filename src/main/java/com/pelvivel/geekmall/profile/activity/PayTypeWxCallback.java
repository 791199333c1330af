/*
 * Handles the WeChat prepay reply. On status 200 the prepay id is passed to startWxPay to launch
 * payment. Otherwise the returned error message is shown and no payment starts.
 */
package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.WXResultData;
import com.pelvivel.geekmall.views.MessageDialog;

class PayTypeWxCallback implements Callback<WXResultData> {
    final PayTypeActivity activity;

    PayTypeWxCallback(PayTypeActivity payTypeActivity) {
        activity = payTypeActivity;
    }

    @Override
    public void deliver(WXResultData wXResultData) {
        if (wXResultData.getStatus() == 200) {
            activity.startWxPay(wXResultData.getData().getPrepayid());
        } else {
            new MessageDialog(activity, wXResultData.getErrorMsg()).show();
        }
    }
}
