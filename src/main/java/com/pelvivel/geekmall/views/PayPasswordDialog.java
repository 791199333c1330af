/*
 * Inflates its layout and wires the buttons in the constructor. The caller's submit listener
 * receives only the tapped button, so it must read the text with getPassword and decide for itself
 * when to dismiss the dialog.
 */
package com.pelvivel.geekmall.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.pelvivel.geekmall.R;

/**
 * Asks for the pay password; the confirm button runs the listener given to the constructor.
 */
public class PayPasswordDialog extends Dialog {

    private final EditText passwordEdit;

    public PayPasswordDialog(Context context, View.OnClickListener submitListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.pay_password_dialog);
        // The layout must define all three ids, because the lookups are used without null checks.
        passwordEdit = (EditText) findViewById(R.id.pay_password_edit);
        findViewById(R.id.pay_password_submit).setOnClickListener(submitListener);
        findViewById(R.id.pay_password_cancel).setOnClickListener(new PayPasswordCancelListener(this));
    }

    /**
     * Returns the raw text, which is empty when nothing was typed.
     */
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    public void clearInput() {
        passwordEdit.setText("");
    }
}
