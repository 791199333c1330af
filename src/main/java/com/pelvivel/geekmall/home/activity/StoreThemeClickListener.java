package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.bean.Theme;

/**
 * Opens the tapped theme's goods in ThemeActivity ("theme" extra).
 */
class StoreThemeClickListener implements AdapterView.OnItemClickListener {
    final StoreFragment fragment;

    StoreThemeClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ThemeActivity.class);
        intent.putExtra("theme", (Theme) fragment.themeAdapter.getItem(position));
        fragment.startActivity(intent);
    }
}
