/*
 * Opens the product detail screen when a row of the find-want list is tapped, passing the product
 * that the activity's adapter holds at the tapped position under the "product" extra.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

class FindWantItemClickListener implements AdapterView.OnItemClickListener {

    final FindWantActivity activity;

    FindWantItemClickListener(FindWantActivity findWantActivity) {
        activity = findWantActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        // The tapped position indexes productAdapter directly, so the list and the adapter must
        // show items in the same order.
        intent.putExtra("product", activity.productAdapter.getProductAt(position));
        activity.startActivity(intent);
    }
}
