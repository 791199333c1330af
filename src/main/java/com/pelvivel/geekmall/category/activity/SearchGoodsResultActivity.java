/*
 * Shows a paged grid of products matching a keyword, brand or category passed in the launching
 * intent. onCreate reads the extras and loads page 1. ProductRefreshListener changes pageNumber
 * and calls loadProducts again, and ProductDataCallback replaces or extends products and updates
 * productAdapter. The return-top button scrolls the grid back to its first item.
 */
package com.pelvivel.geekmall.category.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.category.adapter.ProductListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

/**
 * 列表
 */
public class SearchGoodsResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-visible so the refresh, click and data helper classes can read and set them.
     */
    ImageView loadingImage;
    ImageView returnTopButton;
    AnimationDrawable loadingAnim;
    PullToRefreshGridView resultList;
    List<Product> products;
    ProductListAdapter productAdapter;
    /**
     * The page to request next, starting at 1; pull-down resets it to 1 and pull-up adds one
     * before each load.
     */
    int pageNumber = 1;

    private TextView backButton;
    private TextView titleView;
    private User user;
    private String keyword;
    /**
     * Filters default to empty strings, and getString with a default keeps them empty rather than
     * null when an extra is missing.
     */
    private String brandId = "";
    private String categoryId = "";
    private String userId = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list);

        // getExtras returns null when the intent has no extras; the callers in this package always
        // add a title plus a keyword or a brandId.
        Bundle bundle = getIntent().getExtras();
        keyword = bundle.getString("keyword", "");
        brandId = bundle.getString("brandId", "");
        title = bundle.getString("title", "");
        categoryId = bundle.getString("categoryId", "");
        user = GeekApplication.getCurrentUser();
        // Without a logged-in user, userId stays empty.
        if (user != null) {
            userId = user.getId();
        }
        initViews();
        loadProducts();
    }

    private void initViews() {
        returnTopButton = (ImageView) findViewById(R.id.return_top);
        returnTopButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);

        backButton = (TextView) findViewById(R.id.back);
        loadingImage = (ImageView) findViewById(R.id.progress);
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();

        resultList = (PullToRefreshGridView) findViewById(R.id.search_list);
        // BOTH turns on pull-down and pull-up, which ProductRefreshListener maps to reload and
        // next page.
        resultList.setMode(PullToRefreshBase.Mode.BOTH);
        backButton.setOnClickListener(this);
        productAdapter = new ProductListAdapter(this);
        resultList.setOnRefreshListener(new ProductRefreshListener(this));
        resultList.setAdapter(productAdapter);

        resultList.setOnItemClickListener(new ProductItemClickListener(this));
        resultList.setOnScrollListener(new ResultScrollListener(this));
    }

    final void loadProducts() {

        // The spinner restarts for each page, and ProductDataCallback stops it.
        loadingAnim.start();
        // pageNumber is read at call time, so callers must set it before calling.
        MallApi.getInstance().searchGoods(this,
                20,
                pageNumber,
                keyword,
                "",
                categoryId,
                brandId,
                new ProductDataCallback(this),
                createErrorListener("")
        );

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.return_top:
                // Scrolls the inner GridView that the pull-to-refresh wrapper holds.
                resultList.getRefreshableView().smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
