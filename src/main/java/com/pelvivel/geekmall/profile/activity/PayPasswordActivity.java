/*
 * Sets the pay password. The submit button, or the editor action on the repeat field through
 * PayPasswordEditorListener, calls submitPassword. It checks login, then format, then match, in
 * that order, and only then sends the password, the user id and the SIM subscriber id to MallApi.
 * PayPasswordSubmitCallback receives the answer.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Sets the user's pay password: six digits, entered twice.
 */
public class PayPasswordActivity extends BaseActivity implements View.OnClickListener
{

    // The type installPayPassword sends: the password is set (installed) for the user.
    static final String TYPE_INSTALL = "1";

    private EditText passwordEdit;
    private EditText repeatEdit;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.pay_password_activity);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        passwordEdit = (EditText)findViewById(R.id.password);
        repeatEdit = (EditText)findViewById(R.id.repeat_password);
        repeatEdit.setOnEditorActionListener(new PayPasswordEditorListener(this));
    }

    final void submitPassword()
    {
        User user = GeekApplication.getCurrentUser();
        if (user == null)
        {
            new MessageDialog(this, getString(R.string.profile_login_first)).show();
            return;
        }
        String password = passwordEdit.getText().toString();
        String repeat = repeatEdit.getText().toString();
        // matches needs the whole text to fit, so exactly six digits pass: "123456" passes, while
        // "12345", "1234567" and an empty field are rejected.
        if (!password.matches("[0-9]{6}"))
        {
            new MessageDialog(this, getString(R.string.pay_password_short)).show();
            return;
        }
        // Only the first field's format is checked. A repeat that differs, even six digits long,
        // is cleared so the user types it again.
        if (!password.equals(repeat))
        {
            repeatEdit.setText("");
            new MessageDialog(this, getString(R.string.pay_password_mismatch)).show();
            return;
        }
        // Both the repeat and the password are sent, and they are equal at this point.
        MallApi.getInstance().installPayPassword(this, TYPE_INSTALL, readImsi(), user.getId(), repeat, password, new PayPasswordSubmitCallback(this), createErrorListener(""));
    }

    // The SIM's subscriber id, or "" when the device has none or the app may not read it.
    private String readImsi()
    {
        try
        {
            // A missing telephony service gives null rather than an exception, so it also ends as
            // an empty id.
            TelephonyManager manager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager == null ? null : manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e)
        {
            return "";
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                finish();
                return;
            case R.id.submit:
                submitPassword();
                return;
            default:
                return;
        }
    }
}
