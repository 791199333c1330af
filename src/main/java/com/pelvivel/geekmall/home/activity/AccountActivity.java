package com.pelvivel.geekmall.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.model.UserData;

/**
 * The user's account: loads the user's data (AccountDataCallback stores it in GeekApplication) and
 * shows the balance and the order counts kept there.
 */
public class AccountActivity extends BaseActivity {

    TextView balanceView;
    TextView unpaidView;
    TextView unshippedView;
    TextView unreceivedView;
    TextView uncommentedView;
    TextView refundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity);
        findViewById(R.id.account_back).setOnClickListener(new AccountBackListener(this));
        balanceView = (TextView) findViewById(R.id.account_balance);
        unpaidView = (TextView) findViewById(R.id.account_unpaid);
        unshippedView = (TextView) findViewById(R.id.account_unshipped);
        unreceivedView = (TextView) findViewById(R.id.account_unreceived);
        uncommentedView = (TextView) findViewById(R.id.account_uncommented);
        refundView = (TextView) findViewById(R.id.account_refund);
        refreshUserInfo();
        loadUserData();
    }

    private void loadUserData() {
        User user = GeekApplication.getCurrentUser();
        if (user == null) {
            return;
        }
        progressDialog.show();
        MallApi.getInstance().getUserHomeMessage(this, user.getId(), user.getToken(),
                new AccountDataCallback(this), createErrorListener(""));
    }

    /**
     * Shows the balance and order counts that GeekApplication holds.
     */
    final void refreshUserInfo() {
        UserData.UserMoney money = GeekApplication.getUserMoney();
        balanceView.setText(money == null || money.getBalance() == null ? "0" : money.getBalance());
        UserData.OrderInfo orderInfo = GeekApplication.getOrderInfo();
        if (orderInfo != null) {
            unpaidView.setText(String.valueOf(orderInfo.getUnpaidCount()));
            unshippedView.setText(String.valueOf(orderInfo.getUnshippedCount()));
            unreceivedView.setText(String.valueOf(orderInfo.getUnreceivedCount()));
            uncommentedView.setText(String.valueOf(orderInfo.getUncommentedCount()));
            refundView.setText(String.valueOf(orderInfo.getRefundCount()));
        }
    }
}
