/*
 * Runnable that asks the Alipay SDK's PayTask whether an account exists on the device and sends
 * the boolean to activity.payHandler as message what 2, where PayResultHandler shows it in a
 * toast.
 */
package com.pelvivel.geekmall.home.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckRunnable implements Runnable {
    final SettlementActivity activity;

    AccountCheckRunnable(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask payTask = new PayTask(activity);
        boolean isExist = payTask.checkAccountIfExist();

        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        activity.payHandler.sendMessage(msg);
    }
}
