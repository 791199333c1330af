/*
 * Builds three ListViews in code, each with its own adapter, and gives them to a ViewPager driven
 * by a tab indicator. It then sends all three first-page requests at once. Each request gets a
 * FindWantListCallback that knows its page index, so the replies can arrive in any order. Every
 * request carries the signed-in user's id and token, or empty strings when nobody is signed in.
 */
package com.pelvivel.geekmall.home.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseFragment;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.home.adapter.DayRecommendFavourAdapter;
import com.pelvivel.geekmall.home.adapter.FindWantPagerAdapter;
import com.pelvivel.geekmall.views.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Find-want: three pages (发现 / 开售 / 想要) filled from getWantList, getSaleProducts and
 * getMyWantProducts. productAdapter is the adapter of the page shown, so a tapped row opens that
 * page's product.
 */
public class FindWantActivity extends BaseFragment {

    /**
     * Rows requested per page; only page 1 is ever requested here.
     */
    static final int PAGE_SIZE = 20;
    /**
     * Page indices into listViews and adapters; they must match the order in which pages are added
     * to the pager.
     */
    static final int PAGE_WANT = 0;
    static final int PAGE_SALE = 1;
    static final int PAGE_MY_WANT = 2;

    ViewPager viewPager;
    TabPageIndicator indicator;
    /**
     * Three slots each, one per page constant.
     */
    ListView[] listViews = new ListView[3];
    DayRecommendFavourAdapter[] adapters = new DayRecommendFavourAdapter[3];
    /**
     * The adapter of the page shown.
     */
    DayRecommendFavourAdapter productAdapter;

    /**
     * Empty until onCreate reads a user, and left empty when there is none.
     */
    String userId = "";
    String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_want_activity);
        User user = GeekApplication.getCurrentUser();
        if (user != null) {
            userId = user.getId();
            token = user.getToken();
        }
        initViews();
        loadPages();
    }

    private void initViews() {
        findViewById(R.id.find_want_back).setOnClickListener(new FindWantBackListener(this));
        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < listViews.length; i++) {
            listViews[i] = new ListView(this);
            adapters[i] = new DayRecommendFavourAdapter(this);
            listViews[i].setAdapter(adapters[i]);
            // Every list gets the same kind of listener; the listener finds the product through
            // productAdapter, which FindWantPageListener keeps pointed at the page shown.
            listViews[i].setOnItemClickListener(new FindWantItemClickListener(this));
            pages.add(listViews[i]);
        }
        // Page 0 is shown first, so its adapter is current before any page change.
        productAdapter = adapters[PAGE_WANT];
        viewPager = (ViewPager) findViewById(R.id.find_want_pager);
        viewPager.setAdapter(new FindWantPagerAdapter(pages));
        indicator = (TabPageIndicator) findViewById(R.id.find_want_indicator);
        indicator.setViewPager(viewPager);
        // Page changes reach FindWantPageListener through the indicator.
        indicator.setOnPageChangeListener(new FindWantPageListener(this));
    }

    private void loadPages() {
        // One dialog covers all three requests; each callback dismisses it first, so it closes at
        // the first reply.
        progressDialog.show();
        // Here token comes before userId, which is the reverse of HomeActivity's list calls.
        MallApi.getInstance().getWantList(this, token, userId, PAGE_SIZE, 1,
                new FindWantListCallback(this, PAGE_WANT), getErrorListener());
        MallApi.getInstance().getSaleProducts(this, token, userId, PAGE_SIZE, 1,
                new FindWantListCallback(this, PAGE_SALE), getErrorListener());
        MallApi.getInstance().getMyWantProducts(this, token, userId, PAGE_SIZE, 1,
                new FindWantListCallback(this, PAGE_MY_WANT), getErrorListener());
    }
}
