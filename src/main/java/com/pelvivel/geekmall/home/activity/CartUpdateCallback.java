/*
 * Handles the reply to a cart count change. A status 200 reply does nothing, so the screen keeps
 * the count the user set. This callback never touches the progress dialog.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class CartUpdateCallback implements Callback<CommonData> {
    final ShoppingCartActivity activity;

    CartUpdateCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(CommonData data) {
        // A refused count is shown and the cart reloaded, so the screen matches the server again.
        if (data.getStatus() != 200) {
            new MessageDialog(activity, data.getErrorMsg()).show();
            activity.loadCart();
        }
    }
}
