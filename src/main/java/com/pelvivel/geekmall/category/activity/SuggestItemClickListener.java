/*
 * Attached to the hot-words grid, it starts a search with the word at the tapped position in
 * hotAdapter.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;
import android.widget.AdapterView;

class SuggestItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDetailActivity activity;

    SuggestItemClickListener(SearchDetailActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.performSearch(activity.hotAdapter.getKeyword(position).getWords());
    }
}
