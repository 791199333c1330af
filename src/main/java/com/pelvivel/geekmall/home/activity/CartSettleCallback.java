/*
 * Handles the settle reply. It closes the progress dialog; on status 200 it opens
 * SettlementActivity with the reply's data as the "list" extra, and any other status shows its
 * error message in a MessageDialog instead.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.BuyData;
import com.pelvivel.geekmall.views.MessageDialog;

class CartSettleCallback implements Callback<BuyData> {
    final ShoppingCartActivity activity;

    CartSettleCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(BuyData data) {
        activity.progressDialog.dismiss();
        if (data.getStatus() == 200) {
            Intent intent = new Intent(activity, SettlementActivity.class);
            intent.putExtra("list", data.getData());
            activity.startActivity(intent);
        } else {
            new MessageDialog(activity, data.getErrorMsg()).show();
        }
    }
}
