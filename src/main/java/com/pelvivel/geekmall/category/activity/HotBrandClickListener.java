/*
 * Opens product results for a tapped recommended brand by passing its id and name to the
 * fragment's openBrandResults.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;
import android.widget.AdapterView;

class HotBrandClickListener implements AdapterView.OnItemClickListener {
    final BrandFragment fragment;

    HotBrandClickListener(BrandFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This grid has no header, so position indexes recommendBrands directly.
        fragment.openBrandResults(
                fragment.recommendBrands.get(position).getId(),
                fragment.recommendBrands.get(position).getBrandName());
    }
}
