/*
 * Handles the reply after an image upload returns its stored paths. When status is 200 and the
 * list is non-empty, the first path goes to uploadPhoto. Otherwise the error message is shown.
 */
package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.PhotoPathData;
import com.pelvivel.geekmall.views.MessageDialog;

class ProfilePhotoCallback implements Callback<PhotoPathData> {
    final ProfileMainActivity activity;

    ProfilePhotoCallback(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void deliver(PhotoPathData photoPathData) {
        if (photoPathData.getStatus() == 200 && !photoPathData.getData().isEmpty()) {
            activity.uploadPhoto(photoPathData.getData().get(0));
        } else {
            new MessageDialog(activity, photoPathData.getErrorMsg()).show();
        }
    }
}
