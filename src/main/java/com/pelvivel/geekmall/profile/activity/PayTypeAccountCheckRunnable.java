/*
 * Calls PayTask.checkAccountIfExist and posts the boolean result to activity.handler as a Message
 * with what = 2. PayTypeHandler's case 2 displays a value sent this way.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTypeAccountCheckRunnable implements Runnable {
    final PayTypeActivity activity;

    PayTypeAccountCheckRunnable(PayTypeActivity payTypeActivity) {
        activity = payTypeActivity;
    }

    @Override
    public void run() {
        boolean checkAccountIfExist = new PayTask(activity).checkAccountIfExist();
        Message message = new Message();
        message.what = 2;
        message.obj = Boolean.valueOf(checkAccountIfExist);
        activity.handler.sendMessage(message);
    }
}
