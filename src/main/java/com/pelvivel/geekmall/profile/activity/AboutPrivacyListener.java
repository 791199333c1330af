/*
 * Opens ProtocalActivity from the about screen on click, passing the int extra "type" as 1.
 * AboutUserAgreementListener differs only in sending 2, so the target tells the two launches apart
 * by this value.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.view.View;

import com.pelvivel.geekmall.register.ProtocalActivity;

class AboutPrivacyListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutPrivacyListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProtocalActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
