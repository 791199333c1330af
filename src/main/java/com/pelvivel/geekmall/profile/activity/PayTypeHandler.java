/*
 * Receives results from the payment runnables on the handler's thread. Message 1 carries the
 * Alipay result string, which is parsed with PayResult; its result status decides the outcome.
 * Message 2 carries the account-check boolean and only shows it. Other message codes are ignored.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelvivel.geekmall.crypto.PayResult;
import com.pelvivel.geekmall.views.MessageDialog;

class PayTypeHandler extends Handler {
    final PayTypeActivity activity;

    PayTypeHandler(PayTypeActivity payTypeActivity) {
        activity = payTypeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PayResult payResult = new PayResult((String) message.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // For status "9000" it shows "支付成功" and broadcasts com.geekmall.charge when
                // payPurpose is 1 or com.geekmall.upgrade when it is 2; any other purpose sends
                // nothing. It then finishes.
                if (TextUtils.equals(resultStatus, "9000")) {
                    new MessageDialog(activity, "支付成功").show();
                    if (activity.payPurpose == 1) {
                        activity.sendBroadcast(new Intent("com.geekmall.charge"));
                    } else if (activity.payPurpose == 2) {
                        activity.sendBroadcast(new Intent("com.geekmall.upgrade"));
                    }
                    activity.finish();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    new MessageDialog(activity, "支付结果确认中").show();
                    return;
                } else {
                    new MessageDialog(activity, "支付失败").show();
                    return;
                }
            case 2:
                new MessageDialog(activity, "检查结果为:" + message.obj).show();
                return;
            default:
                return;
        }
    }
}
