/*
 * Shows the go button while the pager reports position 2, the last guide page, and hides it
 * otherwise. The other two callbacks do nothing.
 */
package com.pelvivel.geekmall.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class NavigationPageListener implements ViewPager.OnPageChangeListener {
    final NavigationActivity activity;

    NavigationPageListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page, so dragging from page 2 back toward page 1
        // reports 1 and hides the button.
        if (position == 2) activity.goButton.setVisibility(View.VISIBLE);
        else activity.goButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
