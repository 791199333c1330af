/*
 * Fragment pager over store tabs, taking pages from the fragment list and titles from the store
 * title list. The page count follows the title list, not the fragment list, so both lists are
 * indexed by the same position. A null title list gives no pages and an empty title.
 */
package com.pelvivel.geekmall.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvivel.geekmall.bean.StoreTitle;
import com.pelvivel.geekmall.home.activity.StoreFragment;

import java.util.List;

public class StorePagerAdapter extends FragmentPagerAdapter {

    private List<StoreFragment> fragments;
    private List<StoreTitle> storeTitles;

    public StorePagerAdapter(FragmentManager fm, List<StoreTitle> storeTitles, List<StoreFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.storeTitles = storeTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be within the fragment list, which needs at least as many entries as the
        // title list.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return storeTitles == null ? "" : storeTitles.get(position).getDisplayName();
    }

    @Override
    public int getCount() {
        return storeTitles == null ? 0 : storeTitles.size();
    }

}
