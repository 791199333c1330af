/*
 * Reads the activity's historyAdapter, hotAdapter and suggestList directly, so those must be set
 * before the text can change. Each edit rebuilds the suggestion list from scratch in
 * afterTextChanged and pushes it into the suggestion adapter.
 */
package com.pelvivel.geekmall.category.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pelvivel.geekmall.bean.Keyword;
import com.pelvivel.geekmall.category.adapter.KeywordListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers suggestions while the query is typed: the history keywords and hot words that contain the
 * typed text (history first, each word once) fill the suggestion list. The list is hidden when the
 * field is empty or nothing matches.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchDetailActivity activity;

    SearchTextWatcher(SearchDetailActivity a) {
        activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed and lower-cased, so "  Tea " becomes "tea" and also matches "Green TEA", since
        // addMatches lower-cases each keyword before comparing.
        String text = s.toString().trim().toLowerCase();
        List<Keyword> suggestions = new ArrayList<>();
        if (text.length() > 0) {
            // History goes first, and the duplicate check in addMatches keeps the first copy, so a
            // word present in both lists shows up once, taken from history.
            addMatches(activity.historyAdapter, text, suggestions);
            addMatches(activity.hotAdapter, text, suggestions);
        }

        // The suggestion list's adapter is the activity's suggestAdapter; setKeywords does not
        // notify, so the refresh is triggered here.
        KeywordListAdapter suggestAdapter = (KeywordListAdapter) activity.suggestList.getAdapter();
        suggestAdapter.setKeywords(suggestions);
        suggestAdapter.notifyDataSetChanged();
        activity.suggestList.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addMatches(KeywordListAdapter adapter, String text, List<Keyword> suggestions) {
        // Walks the adapter by position and skips a null keyword or null words, so no null words
        // reach the equals check below.
        for (int i = 0; i < adapter.getCount(); i++) {
            Keyword keyword = adapter.getKeyword(i);
            if (keyword == null || keyword.getWords() == null
                    || !keyword.getWords().toLowerCase().contains(text)) {
                continue;
            }
            // The comparison is exact and case-sensitive, so "Tea" and "tea" both match the query
            // but count as two suggestions. The scan is linear, so each keyword costs one pass
            // over the suggestions so far.
            boolean listed = false;
            for (Keyword suggestion : suggestions) {
                if (suggestion.getWords().equals(keyword.getWords())) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                suggestions.add(keyword);
            }
        }
    }
}
