package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Saves a profile update reply. On status 200 the returned user replaces the shared one in
 * GeekApplication and is persisted through PrefsManager, with no message shown. Any other status
 * shows the error message and stores nothing.
 */
class ProfileUserCallback implements Callback<User> {
    final ProfileMainActivity activity;

    ProfileUserCallback(ProfileMainActivity profileMainActivity) {
        activity = profileMainActivity;
    }

    @Override
    public void deliver(User user) {
        if (user.getStatus() == 200) {
            GeekApplication.setUser(user.getData());
            PrefsManager.getInstance().saveUser(user.getData());
            return;
        }
        new MessageDialog(activity, user.getErrorMsg()).show();
    }
}
