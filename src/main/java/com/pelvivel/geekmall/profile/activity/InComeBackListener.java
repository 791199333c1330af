/*
 * Closes the income screen on click by finishing InComeActivity, which returns to the screen below
 * it.
 */
package com.pelvivel.geekmall.profile.activity;

import android.view.View;

class InComeBackListener implements View.OnClickListener {
    final InComeActivity activity;

    InComeBackListener(InComeActivity inComeActivity) {
        activity = inComeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
