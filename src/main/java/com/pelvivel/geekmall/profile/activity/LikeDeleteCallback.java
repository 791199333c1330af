/*
 * Handles the reply to a favorites delete request. Status 200 reloads the list through
 * loadFavorites; other statuses leave the grid unchanged and show no message.
 */
package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;

class LikeDeleteCallback implements Callback<CommonData> {
    final LikeActivity activity;

    LikeDeleteCallback(LikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public void deliver(CommonData commonData) {
        if (commonData.getStatus() == 200) {
            activity.loadFavorites();
        }
    }
}
