/*
 * Handles the payment reply on the settlement screen. On status 200 the route depends on the reply
 * and the order's pay type: a non-empty prepay id with pay type 2 goes to WeChat, a notify URL
 * with pay type 1 goes to Alipay, and anything else is treated as already paid and opens the order
 * list. Status 145 opens PayPasswordActivity, 144 or 142 show the order-failed view, and any other
 * status shows the server's error message.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.widget.Toast;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.WXResultData;
import com.pelvivel.geekmall.order.activity.OrderListActivty;
import com.pelvivel.geekmall.profile.activity.PayPasswordActivity;
import com.pelvivel.geekmall.views.MessageDialog;

class WxPayCallback implements Callback<WXResultData> {
    final SettlementActivity activity;

    WxPayCallback(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(WXResultData result) {
        activity.loadingDialog.dismiss();
        if (result.getStatus() == 200) {

            if (result.getData().getPrepayid() != null && !result.getData().getPrepayid().isEmpty() && activity.orderRequest.getPayType() == 2) {
                // Reopened right after the dismiss above, so the dialog stays up while
                // payWithWeixin runs.
                activity.loadingDialog.show();
                activity.payWithWeixin(result.getData().getPrepayid());
            } else if (result.getData().getNotify_url() != null && activity.orderRequest.getPayType() == 1) {
                activity.payWithAlipay(result.getData().getTitle(), result.getData().getTotalPrice() + "",
                        result.getData().getSettlementId(), result.getData().getNotify_url());
            } else {
                // Pay type 3 or 4 always lands here, since the other two branches require type 2
                // or 1; type 2 with an empty prepay id lands here too.
                activity.startActivity(new Intent(activity, OrderListActivty.class));
                activity.finish();
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            }
        } else if (result.getStatus() == 145) {
            Intent intent = new Intent(activity, PayPasswordActivity.class);
            activity.startActivity(intent);
        } else if (result.getStatus() == 144 || result.getStatus() == 142) {
            activity.showOrderFailed();
        } else {
            new MessageDialog(activity, result.getErrorMsg()).show();
        }
    }
}
