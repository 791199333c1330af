package com.pelvivel.geekmall.profile.activity;

import android.view.View;

import com.pelvivel.geekmall.crypto.ViewUtils;

class ProfileDismissListener implements View.OnClickListener {
    final ProfileMainActivity activity;

    ProfileDismissListener(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for decorView before the photo dialog closes.
        ViewUtils.hideSoftInput(activity, activity.decorView);
        activity.photoDialog.dismiss();
    }
}
