/*
 * Opens the product detail screen for a cart item when its picture is tapped.
 */
package com.pelvivel.geekmall.home.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

class GoodsDetailClickListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;

    final int groupPosition;

    final int childPosition;

    GoodsDetailClickListener(ShoppingCartAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ProductInfoActivity.class);
        // Only the goods id is copied into a fresh Product, so the detail screen gets a product
        // whose other fields this code leaves unset.
        Product product = new Product();
        product.setId(adapter.getCart(groupPosition, childPosition).getGoodsId());
        intent.putExtra("product", product);
        adapter.context.startActivity(intent);
    }
}
