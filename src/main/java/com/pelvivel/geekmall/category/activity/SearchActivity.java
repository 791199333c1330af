/*
 * Hosts the search screen: a back button, a search box that opens SearchDetailActivity, and a
 * pager with a tab indicator holding a category tab and a brand tab. SearchFragment and
 * BrandFragment cast their host to this class to get its error listener for their requests.
 */
package com.pelvivel.geekmall.category.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseFragment;
import com.pelvivel.geekmall.category.adapter.SearchPagerAdapter;
import com.pelvivel.geekmall.views.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseFragment {

    private FrameLayout searchBox;
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private SearchPagerAdapter pagerAdapter;
    private TextView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The list must exist before initViews adds the two fragments to it.
        fragments = new ArrayList<>();
        initViews();
        initListeners();
    }


    private void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        searchBox = (FrameLayout) findViewById(R.id.search_parent);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The order of adding is the order SearchPagerAdapter receives: categories at index 0,
        // brands at index 1.
        fragments.add(new SearchFragment());
        fragments.add(new BrandFragment());
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is bound to the pager only after the pager has its adapter.
        tabIndicator.setViewPager(viewPager);

        backButton.setOnClickListener(new SearchBackListener(this));
    }

    private void initListeners() {
        searchBox.setOnClickListener(new SearchBoxClickListener(this));
    }
}
