/*
 * Receives results from the payment runnables and handles them on the looper the handler was
 * created with. Message what 1 carries an Alipay result string, parsed into a status that decides
 * the toast and whether to leave for the order list. Message what 2 carries the account-existence
 * boolean, shown as a toast. Any other what value is ignored.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvivel.geekmall.crypto.PayResult;
import com.pelvivel.geekmall.order.activity.OrderListActivty;

class PayResultHandler extends Handler {
    final SettlementActivity activity;

    PayResultHandler(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    // Success and failure both end on the order list with the settlement screen
                    // finished; they differ only in the toast text and the order of the calls.
                    activity.startActivity(new Intent(activity, OrderListActivty.class));
                    activity.finish();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // The pending status only shows a toast and keeps the settlement screen
                        // open, with no navigation.
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        activity.startActivity(new Intent(activity, OrderListActivty.class));
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }
                break;
            }
            case 2: {
                // msg.obj is the Boolean from AccountCheckRunnable, so the toast ends in "true" or
                // "false".
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
