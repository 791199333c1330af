/*
 * Launches ProductInfoActivity with the goods tapped in the theme activity's list, taken from its
 * productAdapter by position.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

/**
 * Opens product details for the tapped goods of the theme ("product" extra).
 */
class ThemeProductClickListener implements AdapterView.OnItemClickListener {
    final ThemeActivity activity;

    ThemeProductClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        // The cast assumes productAdapter holds Product items, and any other item type throws
        // ClassCastException here; unlike the home theme list, no isWant extra is ever set.
        intent.putExtra("product", (Product) activity.productAdapter.getItem(position));
        activity.startActivity(intent);
    }
}
