/*
 * Moves the banner's "current/total" label to whichever page the pager reports as selected.
 */
package com.pelvivel.geekmall.views;

class ImageBannerPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final ImageBanner banner;

    ImageBannerPageListener(ImageBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageSelected(int position) {
        banner.showIndex(position);
    }
}
