/*
 * Turns a tap on a suggestion row into a search for that keyword's words.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.bean.Keyword;

/**
 * Attached to the suggestion list. It searches for the tapped suggestion.
 */
class SuggestListClickListener implements AdapterView.OnItemClickListener {
    final SearchDetailActivity activity;

    SuggestListClickListener(SearchDetailActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast to Keyword, so the list's adapter must return Keyword objects from
        // getItem, or a ClassCastException follows.
        activity.performSearch(((Keyword) parent.getItemAtPosition(position)).getWords());
    }
}
