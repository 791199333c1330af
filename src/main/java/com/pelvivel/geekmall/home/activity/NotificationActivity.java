/*
 * Shows the notification layout and wires its back button. The content view must be set before
 * findViewById, or notification_back is not found and setting its listener fails.
 */
package com.pelvivel.geekmall.home.activity;

import android.os.Bundle;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;

/**
 * The notification screen: a title bar whose back button closes it (NotificationBackListener).
 */
public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        findViewById(R.id.notification_back).setOnClickListener(new NotificationBackListener(this));
    }
}
