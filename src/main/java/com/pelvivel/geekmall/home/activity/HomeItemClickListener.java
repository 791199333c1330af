/*
 * Opens the product detail screen when a home list row is tapped. The product at the tapped
 * position in the activity's productAdapter goes to ProductInfoActivity under the "product" extra.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;

    HomeItemClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("product", activity.productAdapter.getProductAt(position));
        activity.startActivity(intent);
    }
}
