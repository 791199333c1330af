/*
 * Store screen that requests the theme list through MallApi and hands the reply to
 * StoreListCallback. onCreate builds the lists, binds views with the tab indicator and pager
 * hidden, and starts the first load. onResume starts another load only when no request is in
 * flight and no titles have arrived. The loading flag is what keeps these two entry points from
 * sending overlapping requests.
 */
package com.pelvivel.geekmall.home.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.ExitFragment;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.StoreTitle;
import com.pelvivel.geekmall.bean.Theme;
import com.pelvivel.geekmall.home.adapter.StorePagerAdapter;
import com.pelvivel.geekmall.views.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends ExitFragment {

    TabPageIndicator indicator;
    ViewPager viewPager;
    ImageView returnTopView;

    /**
     * An empty list at onResume means no data yet, which triggers another load.
     */
    List<StoreTitle> titles;
    List<StoreFragment> fragments;
    StorePagerAdapter pagerAdapter;

    private List<Theme> themes;
    /**
     * Set to true before each request; onResume will not start a load while it is true.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store);
        // The lists are created before bindViews and loadStores, so onResume and the callbacks
        // never see them as null.
        titles = new ArrayList<StoreTitle>();
        themes = new ArrayList<Theme>();
        fragments = new ArrayList<StoreFragment>();

        bindViews();

        // loading becomes true synchronously here, so the onResume that follows onCreate skips a
        // second request unless the first has already finished.
        loadStores();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loading && titles.isEmpty()) {
            loadStores();
        }
    }

    private void loadStores() {
        loading = true;
        MallApi.getInstance().getThemeList(this, 20, new StoreListCallback(this), getErrorListener());
    }

    // The error listener clears the loading flag when a request fails
    @Override
    public Response.ErrorListener getErrorListener() {
        return new StoreErrorListener(this, super.getErrorListener());
    }


    private void bindViews() {

        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The tab indicator and pager start out GONE.
        indicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

        returnTopView = (ImageView) findViewById(R.id.return_top);
        returnTopView.setOnClickListener(new StoreReturnTopListener(this));

    }


    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the
     * return-to-top button.
     */
    public void setReturnTopVisibility(int visibility) {
        returnTopView.setVisibility(visibility);
    }

}
