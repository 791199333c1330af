/*
 * MainActivity.onCreate makes one of these per tab button with the tab's index into SCREENS and
 * TAB_IDS, and a click passes that index to showScreen.
 */
package com.pelvivel.geekmall.activity;

import android.view.View;

/**
 * A tap on one tab of the main screen opens that tab's screen, also when it is the checked tab.
 */
class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int tab;

    MainTabClickListener(MainActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        activity.showScreen(tab);
    }
}
