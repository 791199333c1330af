/*
 * Routes a tapped home theme. A title containing "分销体系" opens AgencyIntro; every other title opens
 * ThemeActivity with the theme passed as the "theme" extra.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.profile.activity.AgencyIntro;

class HomeThemeClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeThemeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();

        // This is a substring test, so any title that includes the phrase anywhere goes to
        // AgencyIntro and is sent without a theme extra.
        if (activity.themeAdapter.getThemeAt(position).getTitle().contains("分销体系")) {
            intent.setClass(activity, AgencyIntro.class);
        } else {
            intent.setClass(activity, ThemeActivity.class);
            intent.putExtra("theme", activity.themeAdapter.getThemeAt(position));
        }
        activity. startActivity(intent);
    }
}
