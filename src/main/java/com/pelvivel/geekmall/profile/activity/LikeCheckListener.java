package com.pelvivel.geekmall.profile.activity;

import android.view.View;

/**
 * On click, passes the check-all box's current state to setAllChecked so the favorites follow the
 * box.
 */
class LikeCheckListener implements View.OnClickListener {
    final LikeActivity activity;

    LikeCheckListener(LikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setAllChecked(activity.checkAll.isChecked());
    }
}
