/*
 * Handles the cart list reply. It closes the progress dialog, then passes the data of a status 200
 * reply to showStores; any other status shows its error message in a MessageDialog.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CartData;
import com.pelvivel.geekmall.views.MessageDialog;

class CartListCallback implements Callback<CartData> {
    final ShoppingCartActivity activity;

    CartListCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(CartData data) {
        activity.progressDialog.dismiss();
        if (data.getStatus() == 200) {
            activity.showStores(data.getData());
        } else {
            new MessageDialog(activity, data.getErrorMsg()).show();
        }
    }
}
