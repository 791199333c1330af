/*
 * Shows the wallet balance and starts a recharge. Choosing an amount in the radio group updates
 * selectedAmount through MoneyCheckedListener. Every onResume asks MallApi for the user's home
 * message, with MoneyBalanceCallback as the receiver and balanceView left package-private for the
 * helpers. The recharge button passes the amount and a purpose to PayTypeActivity.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * The wallet: the balance, and a recharge of the chosen amount through PayTypeActivity.
 */
public class MoneyActivity extends BaseActivity implements View.OnClickListener
{

    TextView balanceView;
    /**
     * Set through MoneyCheckedListener and sent unchanged as the "amount" extra.
     */
    int selectedAmount;
    private RadioGroup amountGroup;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.money_activity);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.recharge).setOnClickListener(this);
        balanceView = (TextView)findViewById(R.id.balance);
        amountGroup = (RadioGroup)findViewById(R.id.amount_group);
        amountGroup.setOnCheckedChangeListener(new MoneyCheckedListener(this));
        // Checked through the listener, so selectedAmount follows the first amount.
        amountGroup.check(R.id.one);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloaded on every return, e.g. from a recharge.
        loadBalance();
    }

    private void loadBalance()
    {
        User user = GeekApplication.getCurrentUser();
        // When logged out, nothing is requested and the balance keeps its layout text.
        if (user == null)
            return;
        progressDialog.show();
        MallApi.getInstance().getUserHomeMessage(this, user.getId(), user.getToken(), new MoneyBalanceCallback(this), createErrorListener(""));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                finish();
                return;
            case R.id.recharge:
                // A recharge needs a logged-in user; otherwise a message is shown and no screen
                // starts.
                if (GeekApplication.getCurrentUser() == null)
                {
                    new MessageDialog(this, getString(R.string.profile_login_first)).show();
                    return;
                }
                // Purpose 1 is a recharge: PayTypeHandler sends the charge broadcast when it is paid.
                Intent intent = new Intent(this, PayTypeActivity.class);
                // PayTypeActivity reads it with getIntExtra, defaulting to 0.
                intent.putExtra("amount", selectedAmount);
                intent.putExtra("payPurpose", 1);
                startActivity(intent);
                return;
            default:
                return;
        }
    }
}
