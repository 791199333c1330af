/*
 * Page listener that FindWantActivity registers on its tab indicator. Only selection matters here;
 * the scroll callbacks do nothing.
 */
package com.pelvivel.geekmall.home.activity;

import android.support.v4.view.ViewPager;

/**
 * Makes the selected page's adapter the one FindWantItemClickListener reads.
 */
class FindWantPageListener implements ViewPager.OnPageChangeListener {
    final FindWantActivity activity;

    FindWantPageListener(FindWantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes adapters directly, so the pager order must follow PAGE_WANT, PAGE_SALE,
        // PAGE_MY_WANT.
        activity.productAdapter = activity.adapters[position];
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
