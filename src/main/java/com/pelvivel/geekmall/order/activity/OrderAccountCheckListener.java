package com.pelvivel.geekmall.order.activity;

import android.view.View;

/**
 * A long press on the Alipay button checks for an Alipay account.
 */
class OrderAccountCheckListener implements View.OnLongClickListener {
    final OrderpayActivity activity;

    OrderAccountCheckListener(OrderpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new Thread(new OrderAccountCheckRunnable(activity)).start();
        return true;
    }
}
