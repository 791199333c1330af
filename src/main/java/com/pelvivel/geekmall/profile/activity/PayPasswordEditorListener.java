package com.pelvivel.geekmall.profile.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Listens on the pay password field. When the soft keyboard reports IME_ACTION_DONE it calls
 * submitPassword on the activity; other editor actions submit nothing.
 */
class PayPasswordEditorListener implements TextView.OnEditorActionListener {
    final PayPasswordActivity activity;

    PayPasswordEditorListener(PayPasswordActivity payPasswordActivity) {
        activity = payPasswordActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes every action, not only IME_ACTION_DONE.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitPassword();
        }
        return true;
    }
}
