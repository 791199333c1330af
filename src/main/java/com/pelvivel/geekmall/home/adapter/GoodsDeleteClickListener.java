/*
 * Passes the cart item at its store and goods position to the shopping cart activity's delete
 * method when the delete button is tapped. The adapter's context must be that activity for the
 * cast to succeed.
 */
package com.pelvivel.geekmall.home.adapter;

import android.view.View;

import com.pelvivel.geekmall.home.activity.ShoppingCartActivity;

class GoodsDeleteClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;

    final int groupPosition;

    final int childPosition;

    GoodsDeleteClickListener(ShoppingCartAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        ((ShoppingCartActivity) adapter.context).deleteGoods(adapter.stores.get(groupPosition)
                .getGoodsInfoMap().get(childPosition));
    }
}
