/*
 * Handles a pick on ThemeActivity's price tag by writing the new sort into the shared sortType. It
 * also puts pageNumber back to 1, so ThemeGoodsCallback clears the grid instead of appending, and
 * then resets the sale tag.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.views.SortTagView;

/**
 * The price tag: sorts the theme's goods by the tag's type and reloads them from page 1; the sale
 * tag and "all" are no longer the chosen order.
 */
class PriceSortListener implements SortTagView.OnSortSelectedListener {
    final ThemeActivity activity;

    PriceSortListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int sort) {
        activity.sortType = sort;
        activity.pageNumber = 1;
        activity.saleView.reset();
        activity.allView.setTextColor(activity.getResources().getColor(R.color.content_black));
        activity.loadProducts();
    }
}
