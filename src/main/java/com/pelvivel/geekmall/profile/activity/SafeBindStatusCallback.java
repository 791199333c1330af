package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.BindStatusData;

/**
 * Shows the bind status of three account types. On status 200, each of the QQ, Weibo and WeChat
 * buttons gets the open drawable when its count is exactly 1 and the close drawable for any other
 * value. A non-200 reply leaves all three backgrounds unchanged.
 */
class SafeBindStatusCallback implements Callback<BindStatusData> {
    final SafeActivity activity;

    SafeBindStatusCallback(SafeActivity safeActivity) {
        activity = safeActivity;
    }

    @Override
    public void deliver(BindStatusData bindStatusData) {
        if (bindStatusData.getStatus() == 200) {
            // Only 1 matches, so counts of 0 and 2 both show the close drawable.
            if (bindStatusData.getData().getQqCount() == 1) {
                activity.qqButton.setBackgroundResource(R.drawable.open);
            } else {
                activity.qqButton.setBackgroundResource(R.drawable.close);
            }
            if (bindStatusData.getData().getWeiboCount() == 1) {
                activity.weiboButton.setBackgroundResource(R.drawable.open);
            } else {
                activity.weiboButton.setBackgroundResource(R.drawable.close);
            }
            if (bindStatusData.getData().getWeixinCount() == 1) {
                activity.weixinButton.setBackgroundResource(R.drawable.open);
            } else {
                activity.weixinButton.setBackgroundResource(R.drawable.close);
            }
        }
    }
}
