/*
 * Handles a pick on ThemeActivity's sale tag, the mirror of the price tag handler. It stores the
 * sort and sets pageNumber to 1 so the next reply replaces the grid. It then resets the price tag,
 * greys "all" and reloads.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.views.SortTagView;

/**
 * The sale tag: sorts the theme's goods by the tag's type and reloads them from page 1; the price
 * tag and "all" are no longer the chosen order.
 */
class SaleSortListener implements SortTagView.OnSortSelectedListener {
    final ThemeActivity activity;

    SaleSortListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int sort) {
        activity.sortType = sort;
        activity.pageNumber = 1;
        activity.priceView.reset();
        activity.allView.setTextColor(activity.getResources().getColor(R.color.content_black));
        activity.loadProducts();
    }
}
