/*
 * Shows the balance and order counts as soon as the layout is bound, then asks MallApi for the
 * signed-in user's home data behind the progress dialog. The reply goes to AccountDataCallback,
 * which is given this activity. refreshUserInfo reads only the shared GeekApplication state, so it
 * can be called again after that state changes. Each count row opens the order list for one order
 * status.
 */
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
        // Each order count opens the order list filtered by its status.
        int[] rows = {R.id.account_unpaid_layout, R.id.account_unshipped_layout, R.id.account_unreceived_layout,
                R.id.account_uncommented_layout, R.id.account_refund_layout};
        // Statuses pair with rows by index (unpaid 1, unshipped 2, unreceived 3, uncommented 4,
        // refund 8), so both arrays must keep the same length and order.
        int[] statuses = {1, 2, 3, 4, 8};
        for (int i = 0; i < rows.length; i++) {
            findViewById(rows[i]).setOnClickListener(new AccountOrderClickListener(this, statuses[i]));
        }
        // Runs before the request so the screen shows the held values, or a balance of "0", while
        // loading; it needs the views found above.
        refreshUserInfo();
        loadUserData();
    }

    private void loadUserData() {
        User user = GeekApplication.getCurrentUser();
        if (user == null) {
            // With no signed-in user, no request is sent and the screen keeps what refreshUserInfo
            // showed.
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
        // A missing money object or a null balance shows "0".
        balanceView.setText(money == null || money.getBalance() == null ? "0" : money.getBalance());
        UserData.OrderInfo orderInfo = GeekApplication.getOrderInfo();
        // Without order info, the count views keep the text from the layout.
        if (orderInfo != null) {
            unpaidView.setText(String.valueOf(orderInfo.getUnpaidCount()));
            unshippedView.setText(String.valueOf(orderInfo.getUnshippedCount()));
            unreceivedView.setText(String.valueOf(orderInfo.getUnreceivedCount()));
            uncommentedView.setText(String.valueOf(orderInfo.getUncommentedCount()));
            refundView.setText(String.valueOf(orderInfo.getRefundCount()));
        }
    }
}
