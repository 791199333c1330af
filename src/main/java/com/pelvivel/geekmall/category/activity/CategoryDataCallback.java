/*
 * Fills SearchFragment's category list when the category request returns: it stops and hides the
 * loading spinner, then sets the returned categories on the list view.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.category.adapter.CategoryListAdapter;
import com.pelvivel.geekmall.model.CategoryPageData;

class CategoryDataCallback implements Callback<CategoryPageData> {
    final SearchFragment fragment;

    CategoryDataCallback(SearchFragment f) {
        fragment = f;
    }

    @Override
    public void deliver(CategoryPageData data) {
        fragment.loadingAnim.stop();
        fragment.loadingImage.setVisibility(View.GONE);
        // Each delivery builds a new adapter over the returned list rather than updating the old
        // one.
        fragment.categoryAdapter = new CategoryListAdapter(fragment.getActivity(), data.getData().getDataList());
        fragment.listView.setAdapter(fragment.categoryAdapter);
    }
}
