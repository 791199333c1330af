/*
 * Click handler for HomeActivity that starts FindWantActivity with a plain intent carrying no
 * extras.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;

class FindWantClickListener implements View.OnClickListener {
    final HomeActivity activity;

    FindWantClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
            Intent findWantIntent = new Intent(activity, FindWantActivity.class);
            activity.startActivity(findWantIntent);
    }
}
