/*
 * onCreate requests the home data, then either sends the user data request or, with nobody signed
 * in, calls onUserInfoLoaded directly. With a user, onCreate leaves that call out and gives this
 * activity to HomeUserDataCallback and HomeUserErrorListener. Each list keeps its own adapter and
 * page number, and its load method sends the current page number with PAGE_SIZE. Listeners and
 * callbacks in the same package read and write these package-private fields directly.
 */
package com.pelvivel.geekmall.home.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStikyScrollView;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.ExitFragment;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.ListViewUtils;
import com.pelvivel.geekmall.home.adapter.DayRecommendFavourAdapter;
import com.pelvivel.geekmall.home.adapter.DayRecommendProductAdapter;
import com.pelvivel.geekmall.home.adapter.HomePagerAdapter;
import com.pelvivel.geekmall.home.adapter.HomeThemeAdapter;
import com.pelvivel.geekmall.model.HomeData;
import com.pelvivel.geekmall.views.BannerPagerAdapter;
import com.pelvivel.geekmall.views.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banner ads and themes from the home data, then a pager of three lists (每日推荐 /
 * 风格主题 / 发现想要), each paged by its own page number through the pull-to-refresh scroll view.
 */
public class HomeActivity extends ExitFragment {

    /**
     * Rows asked for per page of each list.
     */
    static final int PAGE_SIZE = 10;
    /**
     * appType of the home data request for this (Android) client.
     */
    static final int APP_TYPE_ANDROID = 1;

    HomeData homeData;

    PullToRefreshStikyScrollView pullToRefresh;
    ImageView scrollToTopView;
    ViewPager bannerPager;
    BannerPagerAdapter bannerAdapter;
    ListView themeListView;
    HomeThemeAdapter themeAdapter;
    TabPageIndicator indicator;
    /**
     * The pager of the three lists; its height follows the list shown.
     */
    ViewPager contentView;

    ListView productListView;
    DayRecommendProductAdapter productAdapter;
    List<Product> productList = new ArrayList<Product>();
    /**
     * Sent by loadProductList and reset to 1 in onUserInfoLoaded; to page forward, raise it before
     * calling the load.
     */
    int productPageNo = 1;

    ListView themePageListView;
    DayRecommendProductAdapter themePageAdapter;
    List<Product> themePageProducts = new ArrayList<Product>();
    /**
     * Sent by loadThemePage and reset to 1 in onUserInfoLoaded.
     */
    int themePageNo = 1;

    ListView favourListView;
    DayRecommendFavourAdapter favourAdapter;
    List<Product> favourProducts = new ArrayList<Product>();
    /**
     * Sent by loadFavourList and reset to 1 in onUserInfoLoaded.
     */
    int favourPageNo = 1;

    /**
     * Index of the list shown in contentView.
     */
    int currentPage = 0;
    float lastX;
    float lastY;

    /**
     * Both stay empty for a signed-out user, so list requests then carry an empty id and token.
     */
    String userId = "";
    String token = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        initViews();
        // The home data does not depend on the user, so it is requested before the user check.
        loadHomeData();
        User user = GeekApplication.getCurrentUser();
        if (user != null) {
            // loadHomeData has already shown this dialog, so two requests can be waiting behind
            // it.
            progressDialog.show();
            MallApi.getInstance().getUserHomeMessage(this, user.getId(), user.getToken(),
                    new HomeUserDataCallback(this), new HomeUserErrorListener(this));
        } else {
            // With no user to load, the lists are requested at once with an empty id and token.
            onUserInfoLoaded();
        }
    }

    private void initViews() {
        pullToRefresh = (PullToRefreshStikyScrollView) findViewById(R.id.home_scroll_view);
        // BOTH allows pulling down and pulling up; HomePullToRefreshListener receives both.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh.setOnRefreshListener(new HomePullToRefreshListener(this));
        // Touches are watched on the scroll view inside the pull-to-refresh wrapper, not on the
        // wrapper itself.
        pullToRefresh.getRefreshableView().setOnTouchListener(new HomeScrollTouchListener(this));

        scrollToTopView = (ImageView) findViewById(R.id.home_return_top);
        scrollToTopView.setOnClickListener(new ScrollToTopClickListener(this));

        bannerPager = (ViewPager) findViewById(R.id.home_banner);
        bannerAdapter = new BannerPagerAdapter(this);
        bannerPager.setAdapter(bannerAdapter);

        themeListView = (ListView) findViewById(R.id.home_theme_list);
        themeAdapter = new HomeThemeAdapter(this);
        themeListView.setAdapter(themeAdapter);
        themeListView.setOnItemClickListener(new HomeThemeClickListener(this));

        findViewById(R.id.home_find_want).setOnClickListener(new FindWantClickListener(this));
        findViewById(R.id.home_notification).setOnClickListener(new NotificationClickListener(this));

        // The three page lists are built in code and given to contentView as its pages, in the
        // order recommend, theme page, want.
        productListView = new ListView(this);
        productAdapter = new DayRecommendProductAdapter(this);
        productListView.setAdapter(productAdapter);
        productListView.setOnItemClickListener(new HomeProductClickListener(this));

        themePageListView = new ListView(this);
        themePageAdapter = new DayRecommendProductAdapter(this);
        themePageListView.setAdapter(themePageAdapter);
        themePageListView.setOnItemClickListener(new ThemePageClickListener(this));

        favourListView = new ListView(this);
        favourAdapter = new DayRecommendFavourAdapter(this);
        favourListView.setAdapter(favourAdapter);
        favourListView.setOnItemClickListener(new FavourItemClickListener(this));

        List<View> pages = new ArrayList<View>();
        pages.add(productListView);
        pages.add(themePageListView);
        pages.add(favourListView);
        contentView = (ViewPager) findViewById(R.id.home_pager);
        contentView.setAdapter(new HomePagerAdapter(pages));
        indicator = (TabPageIndicator) findViewById(R.id.home_indicator);
        indicator.setViewPager(contentView);
        // Page changes are read through the indicator, not the pager.
        indicator.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    private void loadHomeData() {
        progressDialog.show();
        // ANDROID_ID identifies the device to the server; a null id is sent as an empty string.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        MallApi.getInstance().getHomeData(this, deviceId == null ? "" : deviceId, "", APP_TYPE_ANDROID,
                new HomeDataCallback(this), getErrorListener());
    }

    /**
     * Puts the banner ads into the banner and the themes into the theme list.
     */
    final void showHomeData(HomeData data) {
        // A reply with no data part leaves the banner and themes unchanged.
        if (data.getData() == null) {
            return;
        }
        // Null ads keep the banner as it was, but themes are set even when null.
        if (data.getData().getAdvertisements() != null) {
            bannerAdapter.setAdvertisements(data.getData().getAdvertisements());
            bannerAdapter.notifyDataSetChanged();
        }
        themeAdapter.setThemes(data.getData().getThemes());
        themeAdapter.notifyDataSetChanged();
        // Resizes the list to fit its rows; it has to run after the adapter holds the new themes.
        new ListViewUtils().setListViewHeightBasedOnChildren(themeListView);
    }

    /**
     * Runs once the user's data has been loaded (or there is no user): loads the first page of
     * each list for the current user.
     */
    final void onUserInfoLoaded() {
        // The user is read here rather than in onCreate, so the lists use the user held when this
        // runs.
        User user = GeekApplication.getCurrentUser();
        if (user != null) {
            userId = user.getId();
            token = user.getToken();
        }
        // Each page number is reset before its load, so a reload starts from the first page.
        productPageNo = 1;
        loadProductList();
        themePageNo = 1;
        loadThemePage();
        favourPageNo = 1;
        loadFavourList();
    }

    final void loadProductList() {
        // Argument order is userId, token, page number, page size.
        MallApi.getInstance().getRecommendProducts(this, userId, token, productPageNo, PAGE_SIZE,
                new HomeProductListCallback(this), createListErrorListener());
    }

    final void loadThemePage() {
        MallApi.getInstance().getThemePage(this, userId, token, themePageNo, PAGE_SIZE,
                new HomePageDataCallback(this), createListErrorListener());
    }

    final void loadFavourList() {
        MallApi.getInstance().getWantProducts(this, userId, token, favourPageNo, PAGE_SIZE,
                new HomeSecondProductListCallback(this), createListErrorListener());
    }

    /**
     * The error listener of the list requests also ends the pull-to-refresh.
     */
    private Response.ErrorListener createListErrorListener() {
        // Wraps the activity's own error listener so that both run on a failure.
        return new HomeListErrorListener(this, getErrorListener());
    }
}
