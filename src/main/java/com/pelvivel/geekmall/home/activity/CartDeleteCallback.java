/*
 * Handles the reply to a cart delete. It closes the progress dialog first; then status 200 reloads
 * the cart to show the server's contents, and any other status shows the server's error message.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class CartDeleteCallback implements Callback<CommonData> {
    final ShoppingCartActivity activity;

    CartDeleteCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(CommonData data) {
        activity.progressDialog.dismiss();
        if (data.getStatus() == 200) {
            activity.loadCart();
        } else {
            new MessageDialog(activity, data.getErrorMsg()).show();
        }
    }
}
