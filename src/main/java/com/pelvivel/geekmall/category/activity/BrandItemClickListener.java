package com.pelvivel.geekmall.category.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the results screen for a tapped brand. It needs brands, which BrandDataCallback fills.
 */
class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandFragment fragment;

    BrandItemClickListener(BrandFragment f) {
        fragment = f;
    }

    // The list has a header view, so positions are shifted by one
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openBrandResults(
                fragment.brands.get(position - 1).getId(),
                fragment.brands.get(position - 1).getBrandName());
    }
}
