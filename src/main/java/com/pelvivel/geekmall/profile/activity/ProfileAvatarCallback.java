/*
 * Applies an avatar update reply. On status 200 it loads the new image into avatarView, stores the
 * user in GeekApplication and PrefsManager, and broadcasts the update_photo action. Any other
 * status shows the error message.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.views.MessageDialog;

class ProfileAvatarCallback implements Callback<User> {
    final ProfileMainActivity activity;

    ProfileAvatarCallback(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void deliver(User user) {
        if (user.getStatus() == 200) {
            // A relative image path gets the fixed upload prefix. A value starting with "http"
            // replaces it below and is used unchanged, so both absolute http and https values skip
            // the prefix.
            String url = "http://www.shop.example/upload" + user.getData().getImgUrl();
            final String imgUrl = user.getData().getImgUrl();
            if (imgUrl.startsWith("http")) {
                url = imgUrl;
            }
            // Picasso resizes the image to an 80 dp square converted to pixels and applies
            // RoundedCorners(120). The default avatar shows until the load finishes.
            ImageLoader.getInstance(activity).getPicasso().load(url).placeholder(R.drawable.avatar_default).resize(DensityUtils.dpToPx(activity, 80.0f), DensityUtils.dpToPx(activity, 80.0f)).transform(ImageLoader.getInstance(activity).new RoundedCorners(120.0f)).into(activity.avatarView);
            GeekApplication.setUser(user.getData());
            Intent intent = new Intent("com.pelvivel.geekmall.action.update_photo");
            activity.sendBroadcast(intent);
            PrefsManager.getInstance().saveUser(user.getData());
            return;
        }
        new MessageDialog(activity, user.getErrorMsg()).show();
    }
}
