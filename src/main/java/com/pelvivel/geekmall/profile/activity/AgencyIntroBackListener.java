/*
 * Holds the AgencyIntro it was made for and finishes that activity on any click of the view it is
 * set on.
 */
package com.pelvivel.geekmall.profile.activity;

import android.view.View;

/**
 * Back button that closes the agency introduction.
 */
class AgencyIntroBackListener implements View.OnClickListener {
    final AgencyIntro activity;

    AgencyIntroBackListener(AgencyIntro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
