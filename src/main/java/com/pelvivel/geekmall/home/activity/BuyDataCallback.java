/*
 * Applies the settlement quote on status 200. It syncs the balance checkbox, stores the data as
 * activity.settleData, shows the balance, total and amount to pay, and sets up the payment
 * controls. Any other status only closes the loading dialog.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.BuyData;

class BuyDataCallback implements Callback<BuyData> {
    final SettlementActivity activity;

    BuyDataCallback(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(BuyData data) {
        activity.loadingDialog.dismiss();
        if (data.getStatus() == 200) {
            if (data.getData().getIsPayBalance() == 1) {
                // setChecked fires BalanceCheckedListener only when the state actually changes,
                // which rewrites isPayBalance and recalculates.
                activity.balanceCheckBox.setChecked(true);
            } else {
                activity.balanceCheckBox.setChecked(false);
            }

            activity.settleData = data.getData();

            activity.balanceCheckBox.setText(activity.getResources().getString(R.string.moneybag, data.getData().getUserTotalBalance()+""));

            activity.totalPriceText.setText("￥" + data.getData().getTotalPrice());
            activity.payMoneyText.setText("￥" + data.getData().getPayMoney());

            if (data.getData().getPayMoney() == 0) {
                // clearCheck first: unchecking Alipay reports its id to PayTypeCheckedListener
                // (pay type 1) before -1, so the pay type is set after it.
                activity.payTypeGroup.clearCheck();
                // If both coins and balance were used, the pay type ends as 3 because the balance
                // check runs second. If neither is above 0, the pay type keeps its earlier value,
                // since clearCheck's -1 is ignored by PayTypeCheckedListener.
                if (data.getData().getAllreadyUseCoin() > 0) {
                    activity.orderRequest.setPayType(4);
                }
                if (data.getData().getAllreadyUseBalance() > 0) {
                    activity.orderRequest.setPayType(3);
                }
                activity.alipayButton.setEnabled(false);
                activity.wechatButton.setEnabled(false);

            } else {
                // WeChat is enabled only when wxApi reports the app installed; otherwise the
                // button keeps its current enabled state.
                if (activity.wxApi.isWXAppInstalled()) {
                    activity.wechatButton.setEnabled(true);
                }
                activity.alipayButton.setEnabled(true);
                // Checking Alipay fires PayTypeCheckedListener, which sets pay type 1.
                activity.payTypeGroup.check(R.id.alipay);
            }
        }
    }
}
