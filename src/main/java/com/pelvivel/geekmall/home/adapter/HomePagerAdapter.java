/*
 * Pager adapter over a list of already built views, one page per view, with three fixed tab
 * titles. Pages are added to and removed from the pager container by position. A page is matched
 * to its key by being the same view object.
 */
package com.pelvivel.geekmall.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    private List<View> views;
    private String[] titles = {"每日推荐", "风格主题", "发现想要"};

    public HomePagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 have a title, so the view list can hold at most three views.
        return titles[position];
    }
}
