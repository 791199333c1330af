/*
 * Shows the agency introduction layout and closes it through AgencyIntroBackListener; this screen
 * sends no request.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Bundle;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;

/**
 * Introduction of the agency (分销体系) programme, opened from its theme on the home screen; the text
 * ships with the app.
 */
public class AgencyIntro extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agency_intro);
        // The listener keeps this activity so it can finish it on click.
        findViewById(R.id.agency_back).setOnClickListener(new AgencyIntroBackListener(this));
    }
}
