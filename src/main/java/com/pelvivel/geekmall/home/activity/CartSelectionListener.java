/*
 * ShoppingCartAdapter calls this hook whenever the selection changes; it has the cart activity
 * recompute its total through showTotal.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.home.adapter.ShoppingCartAdapter;

class CartSelectionListener implements ShoppingCartAdapter.SelectionListener {
    final ShoppingCartActivity activity;

    CartSelectionListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        activity.showTotal();
    }
}
