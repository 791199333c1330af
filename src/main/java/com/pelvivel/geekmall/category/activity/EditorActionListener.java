/*
 * Runs a search from the keyboard's search action, using the current text of the activity's search
 * field.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final SearchDetailActivity activity;

    EditorActionListener(SearchDetailActivity a) {
        activity = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.performSearch(activity.searchEdit.getText().toString());
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs; other action ids do nothing.
        return false;
    }
}
