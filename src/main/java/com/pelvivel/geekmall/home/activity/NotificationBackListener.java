/*
 * Back button handler that simply finishes NotificationActivity.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

class NotificationBackListener implements View.OnClickListener {
    final NotificationActivity activity;

    NotificationBackListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
