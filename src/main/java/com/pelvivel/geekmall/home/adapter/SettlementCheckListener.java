/*
 * Records whether one goods item in a settlement shop cart uses coins, stored as 1 or 0, when its
 * check box toggles, then asks the settlement activity to recalculate.
 */
package com.pelvivel.geekmall.home.adapter;

import android.widget.CompoundButton;

import com.pelvivel.geekmall.home.activity.SettlementActivity;
import com.pelvivel.geekmall.model.GoodsInfoMap;
import com.pelvivel.geekmall.model.SettlementShopCart;

/**
 * 切换商品是否使用金币，并刷新结算页
 */
class SettlementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettlementExpandableAdapter adapter;
    final int shopPosition;
    final int goodsPosition;

    SettlementCheckListener(SettlementExpandableAdapter adapter, int shopPosition,
                            int goodsPosition) {
        this.adapter = adapter;
        this.shopPosition = shopPosition;
        this.goodsPosition = goodsPosition;
    }

    /**
     * The item is found by the shop and goods indices fixed at construction, and calculate runs
     * only after the flag is stored so the total reflects the change; the context must be a
     * SettlementActivity.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isCoinSelect) {
        if (isCoinSelect) {
            adapter.settlementShopCarts.get(shopPosition).getGoodsInfoMap().
                    get(goodsPosition).setCoinSelect(1);
        } else {
            adapter.settlementShopCarts.get(shopPosition).getGoodsInfoMap().
                    get(goodsPosition).setCoinSelect(0);
        }
        ((SettlementActivity) adapter.context).calculate();

    }
}
