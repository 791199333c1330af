/*
 * Runnable that calls Alipay's PayTask.pay with payInfo and posts the raw result string to
 * activity.payHandler as message what 1, which PayResultHandler parses into a status.
 */
package com.pelvivel.geekmall.home.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    final SettlementActivity activity;
    final String payInfo;

    AlipayRunnable(SettlementActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);

        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
