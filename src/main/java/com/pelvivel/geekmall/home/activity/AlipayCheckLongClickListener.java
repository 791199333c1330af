/*
 * Long-click listener holding a SettlementActivity; it passes the press on to checkAlipayAccount.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

/**
 * A long press on the Alipay choice asks the Alipay SDK whether an account exists on the device.
 */
class AlipayCheckLongClickListener implements View.OnLongClickListener {
    final SettlementActivity activity;

    AlipayCheckLongClickListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.checkAlipayAccount();
        // Returning true consumes the press, so no normal click follows it.
        return true;
    }
}
