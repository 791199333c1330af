/*
 * Item click handler for a store page's theme list. It looks up the tapped Theme in the fragment's
 * adapter, picks the screen from the title, and starts it with the theme as the "theme" extra.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.bean.Theme;
import com.pelvivel.geekmall.profile.activity.AgencyIntro;

/**
 * Opens the tapped theme's goods in ThemeActivity ("theme" extra); a 分销体系 theme opens
 * AgencyIntro, as on home.
 */
class StoreThemeClickListener implements AdapterView.OnItemClickListener {
    final StoreFragment fragment;

    StoreThemeClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Theme theme = (Theme) fragment.themeAdapter.getItem(position);
        // The screen is chosen by a substring match on the title; both screens receive the same
        // extra.
        Intent intent = new Intent(fragment.getActivity(), theme.getTitle().contains("分销体系") ? AgencyIntro.class : ThemeActivity.class);
        intent.putExtra("theme", theme);
        fragment.startActivity(intent);
    }
}
