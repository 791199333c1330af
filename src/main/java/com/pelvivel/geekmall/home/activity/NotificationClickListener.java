/*
 * Click handler held by the home screen. Each tap starts a new NotificationActivity, using the
 * held HomeActivity as the Intent's context.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens NotificationActivity from the home screen's title bar.
 */
class NotificationClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NotificationClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }
}
