package com.pelvivel.geekmall.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class NavigationPageListener implements ViewPager.OnPageChangeListener {
    final NavigationActivity activity;

    NavigationPageListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (i == 2) activity.goButton.setVisibility(View.VISIBLE);
        else activity.goButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
