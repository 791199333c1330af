/*
 * MainActivity registers this in onCreate and unregisters it in onDestroy, so it acts only while
 * the main screen exists. The intent and its extras are ignored, and the tab chosen is always
 * TAB_SEARCH.
 */
package com.pelvivel.geekmall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives com.pelvivel.geekmall.action.search (sent when views.SearchView is tapped) and moves
 * the main screen to the search tab.
 */
class SearchBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    SearchBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.showScreen(MainActivity.TAB_SEARCH);
    }
}
