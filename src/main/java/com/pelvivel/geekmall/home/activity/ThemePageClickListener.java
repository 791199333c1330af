/*
 * Turns a tap on a row of the home activity's theme list into a ProductInfoActivity launch,
 * reading the product from the activity's themePageAdapter at the tapped position.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

/**
 * Opens product details for the tapped row of the home 风格主题 list ("product" extra); as on the
 * other home lists, a product with isCheck 0 (a want) also gets isWant=true.
 */
class ThemePageClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    ThemePageClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("product", activity.themePageAdapter.getProductAt(position));
        // The product is looked up again at the same position; for any isCheck other than 0 no
        // isWant extra is added, so the receiver finds the extra absent rather than false.
        if (activity.themePageAdapter.getProductAt(position).getIsCheck() == 0) {
            intent.putExtra("isWant", true);
        }
        activity.startActivity(intent);
    }
}
