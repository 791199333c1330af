/*
 * Opens ProductInfoActivity for the tapped home list item, passing the product as the "product"
 * extra and adding "isWant" true only when the product's isCheck is 0.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

class HomeProductClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeProductClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent productInfoIntent = new Intent(activity, ProductInfoActivity.class);
        // The product is looked up by list position in productAdapter, so the position must follow
        // the adapter's order.
        productInfoIntent.putExtra("product", activity.productAdapter.getProductAt(position));
        // Any isCheck other than 0 leaves "isWant" absent rather than false.
        if (activity.productAdapter.getProductAt(position).getIsCheck() == 0) {
            productInfoIntent.putExtra("isWant", true);
        }
        activity.startActivity(productInfoIntent);
    }
}
