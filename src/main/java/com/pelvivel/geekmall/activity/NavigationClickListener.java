/*
 * Click handler for the guide's go button. It starts MainActivity and finishes the guide, so back
 * does not return to it.
 */
package com.pelvivel.geekmall.activity;

import android.content.Intent;
import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final NavigationActivity activity;
    NavigationClickListener(NavigationActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        Intent main = new Intent(activity, MainActivity.class);
        activity.startActivity(main);
        activity.finish();
    }
}
