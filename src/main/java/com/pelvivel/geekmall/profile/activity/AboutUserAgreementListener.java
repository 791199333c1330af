/*
 * Starts ProtocalActivity on click with the int extra "type" set to 2. That value is the only
 * difference from AboutPrivacyListener, which sends 1. The held AboutActivity is the launching
 * context.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.view.View;

import com.pelvivel.geekmall.register.ProtocalActivity;

class AboutUserAgreementListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutUserAgreementListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProtocalActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }
}
