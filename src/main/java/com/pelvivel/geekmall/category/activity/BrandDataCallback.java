/*
 * Handles the brand-list response for BrandFragment and fills the fragment's views from it. It
 * first ends the loading state by stopping the spinner and showing the list, section bar and
 * hot-brand grid. Then, only on status 200, it stores the full and recommended brand lists on the
 * fragment and binds them to their adapters.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.category.adapter.HotBrandAdapter;
import com.pelvivel.geekmall.model.BrandData;

class BrandDataCallback implements Callback<BrandData> {
    final BrandFragment fragment;

    BrandDataCallback(BrandFragment f) {
        fragment = f;
    }

    @Override
    public void deliver(BrandData data) {
        fragment.loadingAnim.stop();
        fragment.brandList.setVisibility(View.VISIBLE);
        fragment.sectionBar.setVisibility(View.VISIBLE);
        fragment.hotBrandGrid.setVisibility(View.VISIBLE);
        fragment.loadingImage.setVisibility(View.GONE);
        // On any other status the views are still shown, but no new data is bound to them.
        if (data.getStatus() == 200) {
            fragment.brands = data.getData().getBrandList();
            fragment.recommendBrands = data.getData().getRecommendBrandList();

            fragment.brandAdapter.setBrands(fragment.brands);
            fragment.brandList.setAdapter(fragment.brandAdapter);

            fragment.sectionBar.setListView(fragment.brandList);
            fragment.hotBrandAdapter = new HotBrandAdapter(fragment.getActivity(), fragment.recommendBrands);
            fragment.hotBrandGrid.setAdapter(fragment.hotBrandAdapter);
        }
    }
}
