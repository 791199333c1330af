/*
 * Product grid for one theme, passed in the "theme" extra. onCreate reads the theme, binds views
 * and listeners, then loads the first page. loadProducts sends the current pageNumber and
 * sortType; the sort tags, pull refresh and "all" tab change those fields before calling it again,
 * and ThemeGoodsCallback handles the results. Guests can load too: with no signed-in user, an
 * empty token and id are sent.
 */
package com.pelvivel.geekmall.home.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.bean.Theme;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.home.adapter.ProductListAdapter;
import com.pelvivel.geekmall.views.GridViewForScrollView;
import com.pelvivel.geekmall.views.SortTagView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStikyScrollView;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BaseActivity implements View.OnClickListener {
    GridViewForScrollView gridView;
    PullToRefreshStikyScrollView scrollView;
    TextView allView;
    SortTagView priceView;
    SortTagView saleView;
    private TextView filterView;
    private LinearLayout sortLayout;
    private TextView backView;
    /**
     * Created in onCreate after initViews and before the first load.
     */
    List<Product> products;
    ImageView progressView;
    AnimationDrawable loadingAnimation;
    ProductListAdapter productAdapter;
    private int pageCount = 0;
    private Theme theme;
    private TextView titleView;
    ImageView returnTopView;
    private TextView ruleNoteView;
    private ImageView headerView;

    /**
     * Sort sent with each load. 1 is the default that the all tab restores; the price and sale
     * tags are given types 2 and 3.
     */
    int sortType = 1;
    /**
     * Page requested by loadProducts, starting at 1; the all tab resets it to 1.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // The extra must be present, because initViews and onCreate call methods on the theme
        // without a null check.
        theme = (Theme) this.getIntent().getSerializableExtra("theme");

        // Must run after the theme is read, because it uses the theme's title and image URL.
        initViews();

        products = new ArrayList<Product>();
        loadProducts();

        // The rule note stays hidden unless the title is non-empty and contains "免费";
        // TextUtils.isEmpty covers both a null and an empty title.
        if (!TextUtils.isEmpty(theme.getTitle()) && theme.getTitle().contains("免费")) {
            ruleNoteView.setVisibility(View.VISIBLE);
        }

    }

    private void initViews() {

        ruleNoteView = (TextView) findViewById(R.id.rule_note);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(theme.getTitle());
        headerView = (ImageView) findViewById(R.id.header_view);
        headerView.setOnClickListener(this);
        if (!TextUtils.isEmpty(theme.getImgUrl())) {
            String imgUrl = theme.getImgUrl();
            // Relative image paths get the upload base prefixed, so "/a.jpg" becomes base plus
            // "/a.jpg". Anything starting with "http", including https, is used as is.
            if (!imgUrl.startsWith("http")) {
                imgUrl = "http://www.shop.example/shop-upload" + theme.getImgUrl();
            }
            // Picasso neither reads nor writes its memory cache for this header. RGB_565 uses two
            // bytes per pixel instead of four, and fit() scales the image to the view's size.
            ImageLoader.getInstance(this).getPicasso().load(imgUrl)
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.home_banner_sec_default)
                    .into(headerView);
        }

        scrollView = (PullToRefreshStikyScrollView) findViewById(R.id.scroll_view);
        gridView = (GridViewForScrollView) findViewById(R.id.grid_view);
        // BOTH enables pulling from the top and from the bottom; ThemeRefreshListener handles both
        // directions.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
        allView = (TextView) findViewById(R.id.all_view);
        priceView = (SortTagView) findViewById(R.id.price_view);
        saleView = (SortTagView) findViewById(R.id.sale_view);
        filterView = (TextView) findViewById(R.id.filter_view);

        sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
        backView = (TextView) findViewById(R.id.back);
        returnTopView = (ImageView) findViewById(R.id.return_top);

        backView.setOnClickListener(this);

        returnTopView.setOnClickListener(new ThemeReturnTopListener(this));

        progressView = (ImageView) findViewById(R.id.progress);

        // The progress ImageView's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) progressView.getDrawable();
        loadingAnimation.start();
        productAdapter = new ProductListAdapter(this);

        gridView.setAdapter(productAdapter);

        allView.setOnClickListener(this);

        priceView.setType(2);
        saleView.setType(3);

        priceView.setListener(new PriceSortListener(this));

        saleView.setListener(new SaleSortListener(this));

        gridView.setOnItemClickListener(new ThemeProductClickListener(this));

        scrollView.setOnRefreshListener(new ThemeRefreshListener(this));

        ruleNoteView.setOnClickListener(this);
    }

    final void loadProducts() {
        User user = GeekApplication.getCurrentUser();
        // Each call reads pageNumber and sortType as they are at call time, so callers set them
        // first.
        MallApi.getInstance().getMallGoodsList(this, user == null ? "" : user.getToken(), user == null ? "" : user.getId(),
                theme.getId(), pageNumber, sortType, 20,
                new ThemeGoodsCallback(this),
                createErrorListener("http://www.shop.example/shop-api/api/mall/goodsList"));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.header_view:
                if (!TextUtils.isEmpty(theme.getTitle()) && theme.getTitle().contains("免费")) {
                }
                break;

            case R.id.all_view:
                // pageNumber is reset along with the sort; otherwise, after paging, the reload
                // would fetch a later page under the default order.
                allView.setTextColor(getResources().getColor(R.color.pink));
                pageNumber = 1;
                sortType = 1;
                saleView.reset();
                priceView.reset();
                loadProducts();
                break;

        }
    }

}
