/*
 * Handles the male choice in the gender dialog: sets the label to "男", calls setGender with 1 and
 * dismisses the gender dialog.
 */
package com.pelvivel.geekmall.profile.activity;

import android.view.View;

class ProfileMaleClickListener implements View.OnClickListener {
    final ProfileMainActivity activity;

    ProfileMaleClickListener(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.genderView.setText("男");
        activity.setGender(1);
        activity.genderDialog.dismiss();
    }
}
