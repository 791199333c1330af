package com.pelvivel.geekmall.home.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.pelvivel.geekmall.crypto.ListViewUtils;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;

    HomePageChangeListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage tells the pull-to-refresh listener which tab to reload or extend.
        activity.currentPage = position;
        // Resize the content to the height of the list shown on the selected page
        if (position == 0) {
            // Page 0 measures productListView, 1 themePageListView, 2 favourListView; any other
            // position leaves the height unchanged. The height comes from the list's children.
            activity.contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    new ListViewUtils().setListViewHeightBasedOnChildren(activity.productListView)));
        } else if (position == 1) {
            activity.contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    new ListViewUtils().setListViewHeightBasedOnChildren(activity.themePageListView)));
        } else if (position == 2) {
            activity.contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    new ListViewUtils().setListViewHeightBasedOnChildren(activity.favourListView)));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
