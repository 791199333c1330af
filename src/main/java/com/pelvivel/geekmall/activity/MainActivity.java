/*
 * Each tab's screen runs as a child activity of the LocalActivityManager, and its decor view is
 * placed in contentView. onCreate binds one MainTabClickListener per tab index and registers a
 * SearchBroadcastReceiver, and both call back into showScreen. SCREENS and TAB_IDS are paired by
 * index, so they must keep the same length and order or a tap shows the wrong screen or goes out
 * of range. Key events go first to whichever child activity showScreen last started.
 */
package com.pelvivel.geekmall.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.category.activity.SearchActivity;
import com.pelvivel.geekmall.home.activity.HomeActivity;
import com.pelvivel.geekmall.home.activity.ShoppingCartActivity;
import com.pelvivel.geekmall.home.activity.StoreActivity;
import com.pelvivel.geekmall.profile.activity.ProfileMainActivity;

/**
 * The main screen: a tab bar under the app's top-level screens (home, store, categories and search,
 * cart, profile). A tab shows its screen inside the content area above the bar, resumed when it is
 * already running; the home tab shows on start. The search broadcast that views.SearchView sends
 * moves to the search tab. Home and store exit on a second back within two seconds (ExitFragment).
 */
public class MainActivity extends ActivityGroup {

    static final String ACTION_SEARCH = "com.pelvivel.geekmall.action.search";

    /**
     * Indices into SCREENS and TAB_IDS; TAB_SEARCH must stay the position of SearchActivity in
     * both arrays.
     */
    static final int TAB_HOME = 0;
    static final int TAB_SEARCH = 2;

    /**
     * The screen of each tab, by tab index.
     */
    static final Class<?>[] SCREENS = {HomeActivity.class, StoreActivity.class, SearchActivity.class,
            ShoppingCartActivity.class, ProfileMainActivity.class};

    /**
     * The tab button of each tab, by tab index.
     */
    static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_store, R.id.main_tab_search,
            R.id.main_tab_cart, R.id.main_tab_profile};

    RadioGroup tabGroup;
    FrameLayout contentView;
    private SearchBroadcastReceiver searchReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        contentView = (FrameLayout) findViewById(R.id.main_content);
        // Each listener captures its own index i, which maps the button to the same slot in
        // SCREENS.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setOnClickListener(new MainTabClickListener(this, i));
        }

        searchReceiver = new SearchBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_SEARCH);
        // Since API 33 a receiver registered in code can state whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from switching tabs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(searchReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(searchReceiver, filter);
        }

        // The views are found and the receiver registered before the first screen shows, because
        // showScreen uses tabGroup and contentView.
        showScreen(TAB_HOME);
    }

    /**
     * Checks the tab and shows its screen's window in the content area.
     */
    final void showScreen(int tab) {
        tabGroup.check(TAB_IDS[tab]);
        // Only the old screen's view is removed. Its activity stays in the manager, and the
        // class-name id below lets a later start of the same screen reuse it.
        contentView.removeAllViews();
        // The screen's class name is its id, so each screen has exactly one child activity. Its
        // decor view fills the content area.
        contentView.addView(getLocalActivityManager().startActivity(SCREENS[tab].getName(),
                new Intent(this, SCREENS[tab])).getDecorView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The shown screen takes the keys first: home and store handle back themselves (ExitFragment).
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // If the child consumes the key, for example back on home or store, MainActivity's own
        // handling never runs.
        return getLocalActivityManager().getCurrentActivity().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Pairs the registration in onCreate and runs before super, so the receiver cannot call
        // showScreen on a destroyed group.
        unregisterReceiver(searchReceiver);
        super.onDestroy();
    }
}
