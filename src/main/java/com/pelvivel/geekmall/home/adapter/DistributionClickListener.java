/*
 * Opens the delivery-method dialog for one store of the settlement list on click, passing the
 * price view plus the store id and distribution way looked up at the position fixed at
 * construction.
 */
package com.pelvivel.geekmall.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvivel.geekmall.home.activity.SettlementActivity;
import com.pelvivel.geekmall.model.SettlementShopCart;

/**
 * <p>
 * 配送方式
 */
class DistributionClickListener implements View.OnClickListener {
    final SettlementExpandableAdapter adapter;
    final int position;
    final TextView priceView;

    DistributionClickListener(SettlementExpandableAdapter adapter, TextView priceView,
                              int position) {
        this.adapter = adapter;
        this.priceView = priceView;
        this.position = position;
    }

    /**
     * Requires the adapter's context to be a SettlementActivity; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((SettlementActivity) adapter.context).showDistributionDialog(priceView,
                adapter.settlementShopCarts.get(position).getStoreId(),
                adapter.settlementShopCarts.get(position).getDistributionWay());
    }
}
