/*
 * Opens ProductInfoActivity for a tapped result, putting the product at that adapter position into
 * the intent under the "product" extra.
 */
package com.pelvivel.geekmall.category.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final SearchGoodsResultActivity activity;

    ProductItemClickListener(SearchGoodsResultActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        // The product object itself travels in the intent, so the detail screen gets it without
        // another lookup.
        intent.putExtra("product",
                activity.productAdapter.getProduct(position));
        activity.startActivity(intent);
    }
}
