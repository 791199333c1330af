/*
 * Finishes SafeActivity when its back view is clicked, closing the screen.
 */
package com.pelvivel.geekmall.profile.activity;

import android.view.View;

class SafeBackClickListener implements View.OnClickListener {
    final SafeActivity activity;

    SafeBackClickListener(SafeActivity safeActivity) {
        activity = safeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
