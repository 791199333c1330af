/*
 * Click listener tied to one FindWantActivity and set on its back view in initViews; a click
 * finishes that activity.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

/**
 * Back button that closes the find-want screen.
 */
class FindWantBackListener implements View.OnClickListener {
    final FindWantActivity activity;

    FindWantBackListener(FindWantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
