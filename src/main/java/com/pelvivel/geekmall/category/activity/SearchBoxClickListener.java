/*
 * Opens SearchDetailActivity when the search box is tapped, so here the box only works as a button
 * into the keyword screen.
 */
package com.pelvivel.geekmall.category.activity;

import android.content.Intent;
import android.view.View;

class SearchBoxClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBoxClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchDetailActivity.class));
    }
}
