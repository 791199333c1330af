/*
 * Checks the wallet screens against the server. A recharge that is never paid must leave the
 * balance as it was, and a pay password set on its screen must then pass the server's check. Each
 * test logs in for itself, since the class has no setUp.
 */
package com.pelvivel.geekmall.profile;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.profile.activity.*;
import com.pelvivel.geekmall.views.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void aRechargeStaysUnpaidAndTheBalanceUnchanged() {
        Support.login("13800000001", "123456");
        ActivityController<MoneyActivity> c = Robolectric.buildActivity(MoneyActivity.class).setup();
        MoneyActivity m = c.get();
        TextView balance = m.findViewById(R.id.balance);
        waitUntil(() -> !m.progressDialog.isShowing());
        assertEquals("500.0", balance.getText().toString());
        // Clicking R.id.two and then recharge must start the pay screen showing 200 as the amount.
        m.findViewById(R.id.two).performClick();
        m.findViewById(R.id.recharge).performClick();
        PayTypeActivity p = Robolectric.buildActivity(PayTypeActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        assertEquals("支付金额：￥200", ((TextView) p.findViewById(R.id.amount)).getText().toString());
        // With the default payment choice the attempt fails and a MessageDialog appears. The
        // second try uses R.id.wechat_pay and must end in the not-installed message.
        p.findViewById(R.id.pay).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals("支付失败", Support.message());
        p.findViewById(R.id.wechat_pay).performClick();
        p.findViewById(R.id.pay).performClick();
        waitUntil(() -> Support.message().equals("未安装微信客户端"));
        // Pausing and resuming the money screen stands for returning to it after payment. Once its
        // loading dialog closes, the balance must still be 500.0.
        c.pause().resume();
        waitUntil(() -> !m.progressDialog.isShowing());
        assertEquals("500.0", balance.getText().toString());
    }

    /**
     * Asks the server directly and returns only the reply's status code.
     */
    int check(PayPasswordActivity a, String password) {
        CommonData d = Support.fetch(cb -> MallApi.getInstance().checkPayPassword(a, "3", password, cb, null));
        return d.getStatus();
    }

    @Test
    public void aNewPayPasswordThenChecksAtCheckout() {
        Support.login("13800000002", "abcdef");
        PayPasswordActivity a = Robolectric.setupActivity(PayPasswordActivity.class);
        // Before a password is set the check answers 145. After a successful set it must answer
        // 200.
        assertEquals(145, check(a, "135790"));
        EditText again = a.findViewById(R.id.repeat_password);
        ((EditText) a.findViewById(R.id.password)).setText("135790");
        again.setText("135791");
        // Mismatched entries must be refused with a message and the repeat field emptied, so the
        // next text goes into an empty field.
        a.findViewById(R.id.submit).performClick();
        assertEquals("两次输入的密码不一致", Support.message());
        assertEquals("", again.getText().toString());
        again.setText("135790");
        // The IME done action on the repeat field must submit just as the button does; the screen
        // finishing marks success.
        again.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(a::isFinishing);
        assertEquals(200, check(a, "135790"));
    }
}
