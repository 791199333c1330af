/*
 * Select-all box of the cart screen: each click passes the box's new checked state to
 * checkAllStores, so the view must be a CheckBox.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;
import android.widget.CheckBox;

class CartCheckAllListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    CartCheckAllListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkAllStores(((CheckBox) view).isChecked());
    }
}
