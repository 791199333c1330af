/*
 * Handles the female choice in the gender dialog: sets the gender label to "女", calls setGender
 * with 0 and closes the dialog.
 */
package com.pelvivel.geekmall.profile.activity;

import android.view.View;

class ProfileFemaleClickListener implements View.OnClickListener {
    final ProfileMainActivity activity;

    ProfileFemaleClickListener(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.genderView.setText("女");
        activity.setGender(0);
        activity.genderDialog.dismiss();
    }
}
