/*
 * Click handler that sends an Intent with the com.pelvivel.geekmall.action.search action, with no
 * extras, as a broadcast through the stored Context. Receivers registered for that action are told
 * a search was asked for.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class SearchBroadcastClickListener implements View.OnClickListener {
    final SearchView searchView;
    final Context context;


    SearchBroadcastClickListener(SearchView searchView, Context context) {
        this.searchView = searchView;
        this.context = context;
    }

    public void onClick(View view) {
        Intent intent = new Intent("com.pelvivel.geekmall.action.search");
        this.context.sendBroadcast(intent);
    }
}
