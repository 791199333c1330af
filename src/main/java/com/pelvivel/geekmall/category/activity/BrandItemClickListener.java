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

    // The list has a header view, so positions are shifted by one; the header itself opens nothing
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) return;
        fragment.openBrandResults(
                fragment.brands.get(position - 1).getId(),
                fragment.brands.get(position - 1).getBrandName());
    }
}
