package com.pelvivel.geekmall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.category.activity.SearchActivity;
import com.pelvivel.geekmall.home.activity.HomeActivity;
import com.pelvivel.geekmall.home.activity.ShoppingCartActivity;
import com.pelvivel.geekmall.home.activity.StoreActivity;
import com.pelvivel.geekmall.profile.activity.ProfileMainActivity;

/**
 * The main screen: a tab bar over the app's top-level screens (home, store, categories and search,
 * cart, profile). A tab opens its screen, brought to the front when it is already running; the
 * home tab opens on start. The search broadcast that views.SearchView sends moves to the search
 * tab. Back twice within two seconds exits (ExitFragment).
 */
public class MainActivity extends ExitFragment {

    static final String ACTION_SEARCH = "com.pelvivel.geekmall.action.search";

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
    int currentTab = -1;
    private SearchBroadcastReceiver searchReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setOnClickListener(new MainTabClickListener(this, i));
        }

        searchReceiver = new SearchBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_SEARCH);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(searchReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(searchReceiver, filter);
        }

        showScreen(TAB_HOME);
    }

    /**
     * Checks the tab and opens its screen.
     */
    final void showScreen(int tab) {
        currentTab = tab;
        tabGroup.check(TAB_IDS[tab]);
        Intent intent = new Intent(this, SCREENS[tab]);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(searchReceiver);
        super.onDestroy();
    }
}
