/*
 * Shows the brand tab: a brand list with a section index bar, and a grid of recommended brands
 * placed as the list's header. onCreate starts the brand request, and BrandDataCallback later
 * fills brands and recommendBrands and binds the adapters. The click listeners read those same
 * lists to open SearchGoodsResultActivity filtered by brand. The views are package-visible so
 * those helper classes can reach them.
 */
package com.pelvivel.geekmall.category.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.Brand;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.category.adapter.BrandListAdapter;
import com.pelvivel.geekmall.category.adapter.HotBrandAdapter;
import com.pelvivel.geekmall.views.GridViewForScrollView;
import com.pelvivel.geekmall.views.cityindex.SectionBar;

import java.util.List;

/**
 * 品牌
 */
public class BrandFragment extends Fragment {
    TextView toastView;

    private User user;
    ListView brandList;
    GridViewForScrollView hotBrandGrid;
    SectionBar sectionBar;
    ImageView loadingImage;
    AnimationDrawable loadingAnim;
    BrandListAdapter brandAdapter;
    HotBrandAdapter hotBrandAdapter;
    List<Brand> brands;
    List<Brand> recommendBrands;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = GeekApplication.getCurrentUser();
        // The adapter exists before the request starts, so the callback can hand it the brands as
        // soon as they arrive.
        brandAdapter = new BrandListAdapter(getActivity());
        loadBrands();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_brand, container, false);

        // The hot grid lives in this header row of the list, so every list position is one higher
        // than its brand index; BrandItemClickListener subtracts one to undo this.
        View head = inflater.inflate(R.layout.brand_hot_grid, null, false);

        toastView = (TextView) view.findViewById(R.id.toast);
        brandList = (ListView) view.findViewById(R.id.brand_list);
        brandList.addHeaderView(head);
        // Looked up in the header view, not the main layout, because the grid is only part of the
        // inflated header.
        hotBrandGrid = (GridViewForScrollView) head.findViewById(R.id.hot_brand);
        sectionBar = (SectionBar) view.findViewById(R.id.sidebar);
        sectionBar.setListener(new BrandSidebarListener(this));

        loadingImage = (ImageView) view.findViewById(R.id.progress);
        // The image's drawable must be an animation list, or this cast throws.
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        // Keeps spinning until BrandDataCallback stops it and hides the image.
        loadingAnim.start();
        brandList.setOnItemClickListener(new BrandItemClickListener(this));
        hotBrandGrid.setOnItemClickListener(new HotBrandClickListener(this));
        return view;
    }

    /**
     * SearchGoodsResultActivity reads brandId as its brand filter and title as its header text.
     */
    final void openBrandResults(String brandId, String brandName) {
        Intent intent = new Intent(getActivity(), SearchGoodsResultActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("title", brandName);
        startActivity(intent);
    }

    private void loadBrands() {
        // The cast needs the hosting activity to be SearchActivity, which supplies the error
        // listener.
        MallApi.getInstance().getBrands(getActivity(), new BrandDataCallback(this)
                , ((SearchActivity)getActivity()).getErrorListener());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
