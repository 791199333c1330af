/*
 * Handles the name-change reply. On status 200 it shows a confirmation dialog, stores the returned
 * user in GeekApplication and PrefsManager, sets RESULT_OK and finishes. Any other status shows
 * the server's error message and keeps the screen open.
 */
package com.pelvivel.geekmall.profile.activity;

import android.app.Activity;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.views.MessageDialog;

class ModifyNameCallback implements Callback<User> {
    final ModifyNameActivity activity;

    ModifyNameCallback(ModifyNameActivity modifyNameActivity) {
        activity = modifyNameActivity;
    }

    @Override
    public void deliver(User user) {
        if (user.getStatus() == 200) {
            new MessageDialog(activity, "修改成功").show();
            GeekApplication.setUser(user.getData());
            PrefsManager.getInstance().saveUser(user.getData());
            // RESULT_OK tells the caller the name changed.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        new MessageDialog(activity, user.getErrorMsg()).show();
    }
}
