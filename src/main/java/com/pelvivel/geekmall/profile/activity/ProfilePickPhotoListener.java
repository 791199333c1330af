/*
 * Click handler for the profile photo dialog's gallery choice. It closes the dialog, then asks the
 * system for any image through a chooser, tagged with REQUEST_PICK_PHOTO so ProfileMainActivity
 * can tell this result apart from a camera shot.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.view.View;

class ProfilePickPhotoListener implements View.OnClickListener {
    final ProfileMainActivity activity;

    ProfilePickPhotoListener(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void onClick(View view) {
        // The system picker returns the chosen picture's address to onActivityResult.
        activity.photoDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), ProfileMainActivity.REQUEST_PICK_PHOTO);
    }
}
