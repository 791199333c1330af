/*
 * Calls PayTask.pay with the prepared order string and posts the returned result string to
 * activity.handler with what = 1. PayTypeHandler's case 1 parses a string sent this way.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTypeAlipayRunnable implements Runnable {
    final PayTypeActivity activity;
    final String payOrder;

    PayTypeAlipayRunnable(PayTypeActivity payTypeActivity, String str) {
        activity = payTypeActivity;
        payOrder = str;
    }

    @Override
    public void run() {
        String pay = new PayTask(activity).pay(payOrder);
        Message message = new Message();
        message.what = 1;
        message.obj = pay;
        activity.handler.sendMessage(message);
    }
}
