/*
 * Click handler for the safety screen's pay password row: it opens PayPasswordActivity on top of
 * the SafeActivity it was built with.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.view.View;

class SafePayPasswordClickListener implements View.OnClickListener {
    final SafeActivity activity;

    SafePayPasswordClickListener(SafeActivity safeActivity) {
        activity = safeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PayPasswordActivity.class));
    }
}
