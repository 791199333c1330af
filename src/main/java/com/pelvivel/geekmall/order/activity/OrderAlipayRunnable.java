/*
 * Runs the Alipay payment for one pay string on whatever thread executes it and posts the result
 * to the activity's handler.
 */
package com.pelvivel.geekmall.order.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the blocking Alipay pay call off the main thread; the raw result goes to payHandler as what 1.
 */
class OrderAlipayRunnable implements Runnable {
    final OrderpayActivity activity;
    final String payInfo;

    OrderAlipayRunnable(OrderpayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        String result = new PayTask(activity).pay(payInfo);
        Message msg = new Message();
        // what 1 tells payHandler that this message carries the pay result string in obj.
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
