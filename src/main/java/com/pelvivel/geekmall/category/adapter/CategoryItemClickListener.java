/*
 * Handles a tap in a category row's child grid: the stored position selects the category row, the
 * tapped grid index selects one of its children, and that child's id and display name open the
 * search results through the outer adapter.
 */
package com.pelvivel.geekmall.category.adapter;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryListAdapter outerAdapter;

    final int position;

    CategoryItemClickListener(CategoryListAdapter outerAdapter, int position) {
        this.outerAdapter = outerAdapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        outerAdapter.openSearchResult(outerAdapter.categories.get(position).getChildren().get(pos).getId(),
                outerAdapter.categories.get(position).getChildren().get(pos).getDisplayName());
    }
}
