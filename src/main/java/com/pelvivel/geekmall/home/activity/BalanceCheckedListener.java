/*
 * Maps the balance checkbox onto the order request's isPayBalance flag, 1 when checked and 0 when
 * not, then has the settlement activity recalculate.
 */
package com.pelvivel.geekmall.home.activity;

import android.widget.CompoundButton;

class BalanceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettlementActivity activity;

    BalanceCheckedListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            activity.orderRequest.setIsPayBalance(1);
        } else {
            activity.orderRequest.setIsPayBalance(0);
        }
        // Recalculation follows every toggle, including toggles caused by BuyDataCallback's
        // setChecked, so totals match the flag just set.
        activity.calculate();
    }

}
