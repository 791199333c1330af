/*
 * Records the chosen payment method in payType: the alipay button sets 1 and the wechat_pay button
 * sets 2. Any other id keeps the previous value.
 */
package com.pelvivel.geekmall.profile.activity;

import android.widget.RadioGroup;

import com.pelvivel.geekmall.R;

class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PayTypeActivity activity;

    PayTypeCheckedListener(PayTypeActivity payTypeActivity) {
        activity = payTypeActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.alipay) {
            activity.payType = 1;
        } else if (id == R.id.wechat_pay) {
            activity.payType = 2;
        }
    }
}
