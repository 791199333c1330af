/*
 * Handles messages posted from the payment flow on the handler's thread. Message 1 carries a raw
 * pay result string and message 2 a check result that is shown as a toast.
 */
package com.pelvivel.geekmall.order.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvivel.geekmall.crypto.PayResult;

class PayResultHandler extends Handler {

	final OrderpayActivity activity;

	PayResultHandler(OrderpayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 支付结果
		case 1:

			// msg.obj must be a String here, or the cast throws.
			PayResult payResult = new PayResult((String) msg.obj);

			payResult.getResultInfo();

			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// Only 9000 counts as paid, opening the order list and closing this screen. 8000
				// means still pending, and like any failure it keeps this screen open.
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				activity.startActivity(new Intent(activity,OrderListActivty.class));
				activity.finish();
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		// 检查结果
		case 2:
			// msg.obj is joined into the text as is, so a null shows as "null".
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
