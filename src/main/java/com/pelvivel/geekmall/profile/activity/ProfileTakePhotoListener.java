/*
 * Click handler for the profile photo dialog's camera choice. It closes the dialog and starts the
 * camera with REQUEST_TAKE_PHOTO, the code ProfileMainActivity uses to tell a shot from a picked
 * picture.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ProfileTakePhotoListener implements View.OnClickListener {
    final ProfileMainActivity activity;

    ProfileTakePhotoListener(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void onClick(View view) {
        // The system camera returns its picture to onActivityResult.
        activity.photoDialog.dismiss();
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ProfileMainActivity.REQUEST_TAKE_PHOTO);
    }
}
