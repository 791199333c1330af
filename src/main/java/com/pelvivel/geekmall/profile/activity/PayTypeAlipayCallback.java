/*
 * Handles the server's Alipay order reply. On status 200 it passes the title, total price,
 * settlement id and notify url to startAlipay to begin payment. Otherwise it shows the returned
 * error message and no payment starts.
 */
package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.AlipayResponseData;
import com.pelvivel.geekmall.views.MessageDialog;

class PayTypeAlipayCallback implements Callback<AlipayResponseData> {
    final PayTypeActivity activity;

    PayTypeAlipayCallback(PayTypeActivity payTypeActivity) {
        activity = payTypeActivity;
    }

    @Override
    public void deliver(AlipayResponseData alipayResponseData) {
        if (alipayResponseData.getStatus() == 200) {
            activity.startAlipay(alipayResponseData.getData().getTitle(), alipayResponseData.getData().getTotalPrice(), alipayResponseData.getData().getSettlementId(), alipayResponseData.getData().getNotify_url());
        } else {
            new MessageDialog(activity, alipayResponseData.getErrorMsg()).show();
        }
    }
}
