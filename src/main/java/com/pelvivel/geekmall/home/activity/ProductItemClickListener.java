package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

/**
 * Opens product detail for the tapped guess-like product. Unlike the home list, it never adds
 * the "isWant" extra.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ShoppingCartActivity activity;

    ProductItemClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent productInfoIntent = new Intent(activity, ProductInfoActivity.class);
        productInfoIntent.putExtra("product", activity.productAdapter.getProductAt(position));
        activity.startActivity(productInfoIntent);
    }
}
