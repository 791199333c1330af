/*
 * Pages the search screen between fragments under two fixed tab titles. The page count comes from
 * the titles array and not from the fragments list, so the list needs at least two fragments, in
 * title order.
 */
package com.pelvivel.geekmall.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles = {"分类", "品牌"};

    public SearchPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "" : titles[position];
    }

    @Override
    public int getCount() {
        // titles is set where it is declared and never reassigned in this class, so this returns
        // 2.
        return titles == null ? 0 : titles.length;
    }
}
