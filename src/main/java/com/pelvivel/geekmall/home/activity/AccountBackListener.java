/*
 * Click listener tied to one AccountActivity and set on its back view in onCreate; a click
 * finishes that activity.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

/**
 * Back button that closes the account screen.
 */
class AccountBackListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountBackListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
