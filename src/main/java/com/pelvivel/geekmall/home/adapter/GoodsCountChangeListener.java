/*
 * Handles a quantity change from the count control of one cart item. The new number is parsed and
 * written to that item. The item's cart id and the number are then passed to the shopping cart
 * activity.
 */
package com.pelvivel.geekmall.home.adapter;

import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.home.activity.ShoppingCartActivity;
import com.pelvivel.geekmall.views.CountAdjustView;

class GoodsCountChangeListener implements CountAdjustView.CountAdjustListener {
    final ShoppingCartAdapter adapter;
    final int groupPosition;
    final int childPosition;

    GoodsCountChangeListener(ShoppingCartAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onNumberChanged(String number) {
        DebugLog.logDebug(ShoppingCartAdapter.class, "购物车数量--===" + number);
        // Integer.valueOf throws NumberFormatException if number is not a whole number. The
        // adapter's context must be a ShoppingCartActivity, or the cast below throws.
        adapter.stores.get(groupPosition).getGoodsInfoMap().get(childPosition).setGoodsNumber(Integer.valueOf(number));
        ((ShoppingCartActivity) adapter.context).updateGoodsNumber(adapter.stores.get(groupPosition)
                .getGoodsInfoMap().get(childPosition).getShopCartId(), number);
    }
}
