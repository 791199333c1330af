/*
 * Closes SearchActivity when the back view is clicked, returning to the previous screen.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackListener(SearchActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
