/*
 * Maps the chosen radio button to selectedAmount: R.id.one gives 100, R.id.two gives 200 and
 * R.id.five gives 500. Any other id leaves the previous amount in place.
 */
package com.pelvivel.geekmall.profile.activity;

import android.widget.RadioGroup;

import com.pelvivel.geekmall.R;

class MoneyCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MoneyActivity activity;

    MoneyCheckedListener(MoneyActivity moneyActivity) {
        activity = moneyActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.one) {
            activity.selectedAmount = 100;
        } else if (id == R.id.two) {
            activity.selectedAmount = 200;
        } else if (id == R.id.five) {
            activity.selectedAmount = 500;
        }
    }
}
