package com.pelvivel.geekmall.profile.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class PayPasswordEditorListener implements TextView.OnEditorActionListener {
    final PayPasswordActivity activity;

    PayPasswordEditorListener(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes every action, not only this
        // one.
        if (i == 6) {
            activity.submitPassword();
        }
        return true;
    }
}
