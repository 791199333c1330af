/*
 * Maps the checked payment radio button to the order request's pay type: 1 for Alipay and 2 for
 * WeChat. Any other id, including the -1 from clearCheck, leaves the pay type unchanged, so
 * BuyDataCallback can set 3 or 4 itself.
 */
package com.pelvivel.geekmall.home.activity;

import android.widget.RadioGroup;

import com.pelvivel.geekmall.R;

class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SettlementActivity activity;

    PayTypeCheckedListener(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.alipay) {
            activity.orderRequest.setPayType(1);
        } else if (checkedId == R.id.wechat_pay) {
            activity.orderRequest.setPayType(2);
        }
    }
}
