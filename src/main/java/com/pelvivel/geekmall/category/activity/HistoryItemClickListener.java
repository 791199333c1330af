/*
 * Starts a search with the words of the tapped history entry, which is looked up by position in
 * SearchDetailActivity's history adapter.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDetailActivity activity;

    HistoryItemClickListener(SearchDetailActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.performSearch(activity.historyAdapter.getKeyword(position).getWords());
    }
}
