package com.pelvivel.geekmall.order.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Asks the Alipay SDK off the main thread whether an account exists; posted as what 2.
 */
class OrderAccountCheckRunnable implements Runnable {
    final OrderpayActivity activity;

    OrderAccountCheckRunnable(OrderpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = new PayTask(activity).checkAccountIfExist();
        activity.payHandler.sendMessage(msg);
    }
}
