/*
 * Drives the home, theme, find-want, store and account screens under Robolectric against the local
 * MallServer, with user 1 logged in before each test. Each test builds a screen and polls with
 * waitUntil until its adapters reach the counts the seeded data gives. It then clicks or drags and
 * reads the Intent the screen started. The helpers share one rule: next consumes the oldest
 * started Intent and checks its target class, so every click that starts a screen needs exactly
 * one next or product before the next click is checked.
 */
package com.pelvivel.geekmall.home.activity;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshStikyScrollView;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.MallTestSupport;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.bean.Theme;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.net.RequestSender;
import com.pelvivel.geekmall.product.activity.ProductInfoActivity;
import com.pelvivel.geekmall.profile.activity.AgencyIntro;
import com.pelvivel.geekmall.views.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import mallserver.MallServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    User user = new User();

    @Before
    public void setUp() {
        MallTestSupport.startServer();
        user.setId("1");
        user.setToken("tk-geek-0001");
        GeekApplication.setUser(user);
    }

    /**
     * Simulates a finger drag. A positive dir scrolls to the top and drags down; a negative dir
     * scrolls to the bottom and drags up. Twelve events go out: i = 0 is ACTION_DOWN (0), i =
     * 1..10 are ACTION_MOVE (2) and i = 11 is ACTION_UP (1), with y = 400 + dir * i * 40. For dir
     * = -1, y runs 400, 360 and on down to -40, an upward pull of 440 pixels.
     */
    static void pull(PullToRefreshStikyScrollView v, int dir) {
        v.getRefreshableView().scrollTo(0, dir > 0 ? 0 : 99999);
        for (int i = 0; i < 12; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? 0 : i < 11 ? 2 : 1, 50, 400 + dir * i * 40, 0));
        }
    }

    /**
     * getNextStartedActivity removes the Intent from the shadow's queue, so a second call for the
     * same click sees the next one instead. When nothing was started, getComponent is called on
     * null.
     */
    static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Also asserts that the target is ProductInfoActivity before reading the Product extra.
     */
    static String product(Activity a) {
        return ((Product) next(a, ProductInfoActivity.class).getSerializableExtra("product")).getId();
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its first requests
     * are already queued when this returns.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * The indicator's first child is the strip with one view per tab, and clicking the i-th view
     * switches to that tab.
     */
    static void tab(ViewGroup indicator, int i) {
        ((ViewGroup) indicator.getChildAt(0)).getChildAt(i).performClick();
    }

    /**
     * Passes only once the newest dialog is a MessageDialog whose first content child shows msg
     * exactly. A matching dialog covered by a newer one does not count.
     */
    static void shows(String msg) {
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MessageDialog && msg.equals(((TextView) ((ViewGroup) d.findViewById(
                    android.R.id.content)).getChildAt(0)).getText().toString());
        });
    }

    static HomeActivity home() {
        HomeActivity a = Robolectric.setupActivity(HomeActivity.class);
        // The seeded server returns 5 themes and 3 banners. Every test waits for them so that
        // later clicks hit rows that are already loaded.
        waitUntil(() -> a.themeAdapter.getCount() == 5 && a.bannerAdapter.getCount() == 3);
        return a;
    }

    /**
     * Each id is followed by a space, so three goods give "1002 1003 1012 " and the expected
     * strings keep that trailing space.
     */
    static String goods(ThemeActivity t) {
        String s = "";
        for (int i = 0; i < t.productAdapter.getCount(); i++) {
            s += ((Product) t.productAdapter.getItem(i)).getId() + " ";
        }
        return s;
    }

    @Test
    public void homeListsFillAndPage() {
        HomeActivity a = home();
        waitUntil(() -> a.productAdapter.getCount() == 7 && a.themePageAdapter.getCount() == 10
                && a.favourAdapter.getCount() == 4);
        // On tab 1 a pull up appends the next page (10 rows to 11). A pull down reloads the first
        // page, so the count drops back to 10 rather than growing.
        tab(a.indicator, 1);
        pull(a.pullToRefresh, -1);
        waitUntil(() -> a.themePageAdapter.getCount() == 11);
        pull(a.pullToRefresh, 1);
        waitUntil(() -> a.themePageAdapter.getCount() == 10);
        a.themePageListView.performItemClick(null, 0, 0);
        assertEquals("1002", product(a));
        int want = 0;
        // Searches for the row holding goods 1008 instead of fixing its position. That row's
        // Intent must carry isWant true, while row 0 opens plain product 1002.
        while (!"1008".equals(a.themePageAdapter.getProductAt(want).getId())) {
            want++;
        }
        a.themePageListView.performItemClick(null, want, 0);
        assertTrue(next(a, ProductInfoActivity.class).getBooleanExtra("isWant", false));
    }

    @Test
    public void goodsOnSaleOpenWithTheBuyButton() {
        HomeActivity a = home();
        waitUntil(() -> a.productAdapter.getCount() == 7);
        a.productListView.performItemClick(null, 3, 0);
        Intent i = next(a, ProductInfoActivity.class);
        assertEquals("猫耳抱枕", ((Product) i.getSerializableExtra("product")).getDisplayName());
        // Opening the Intent the list produced must show the buy button for this on-sale goods.
        assertEquals(View.VISIBLE, open(ProductInfoActivity.class, i).findViewById(R.id.buy_button).getVisibility());
    }

    @Test
    public void bannerOpensItsProductOrTheme() {
        HomeActivity a = home();
        a.bannerPager.getChildAt(0).performClick();
        assertEquals("1002", product(a));
        // Jumps to page 1 without animation so its child is laid out before the click. Banner 1
        // leads to theme 53 rather than to a product.
        a.bannerPager.setCurrentItem(1, false);
        a.bannerPager.getChildAt(1).performClick();
        assertEquals(53, ((Theme) next(a, ThemeActivity.class).getSerializableExtra("theme")).getId());
    }

    @Test
    public void themeGoodsSortByPriceAndPage() {
        HomeActivity a = home();
        a.themeListView.performItemClick(null, 0, 0);
        ThemeActivity t = open(ThemeActivity.class, next(a, ThemeActivity.class));
        waitUntil(() -> goods(t).equals("1002 1003 1012 "));
        // The price sort toggle turns the order into 1012 1002 1003. The pull up that follows
        // reaches page 2 without changing the list, and the grid's first cell then opens 1012, so
        // clicks follow the sorted order.
        t.priceView.findViewById(R.id.sort_view).performClick();
        waitUntil(() -> goods(t).equals("1012 1002 1003 "));
        pull(t.scrollView, -1);
        waitUntil(() -> t.pageNumber == 2 && !t.scrollView.isRefreshing());
        assertEquals("1012 1002 1003 ", goods(t));
        t.gridView.performItemClick(null, 0, 0);
        assertEquals("1012", product(t));
    }

    @Test
    public void agencyThemeOpensTheIntroWhoseBackCloses() {
        HomeActivity a = home();
        // Theme row 4 opens AgencyIntro rather than ThemeActivity.
        a.themeListView.performItemClick(null, 4, 0);
        AgencyIntro intro = open(AgencyIntro.class, next(a, AgencyIntro.class));
        intro.findViewById(R.id.agency_back).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void findWantPagesFillAndOpenTheirGoods() {
        HomeActivity a = home();
        a.findViewById(R.id.home_find_want).performClick();
        FindWantActivity f = open(FindWantActivity.class, next(a, FindWantActivity.class));
        // The three want lists fill with 2, 2 and 1 goods. After switching to tab 2, its single
        // row opens 1008.
        waitUntil(() -> f.adapters[0].getCount() == 2 && f.adapters[1].getCount() == 2
                && f.adapters[2].getCount() == 1);
        tab(f.indicator, 2);
        f.listViews[2].performItemClick(null, 0, 0);
        assertEquals("1008", product(f));
    }

    @Test
    public void storeTabFillsItsTabsWithTheirThemes() {
        StoreActivity s = Robolectric.setupActivity(StoreActivity.class);
        // themeAdapter is checked for null first because the fragment creates it only after its
        // own reply arrives.
        waitUntil(() -> s.titles.size() == 4 && s.fragments.get(0).themeAdapter != null
                && s.fragments.get(0).themeAdapter.getCount() == 2);
        // Child 1 of the tab strip shows the second store title.
        assertEquals("数码科技", ((TextView) ((ViewGroup) s.indicator.getChildAt(0)).getChildAt(1)).getText());
        s.fragments.get(0).listView.performItemClick(null, 1, 0);
        assertEquals(52, ((Theme) next(s, ThemeActivity.class).getSerializableExtra("theme")).getId());
    }

    @Test
    public void storeAsksForItsTitlesOnceAndAgainOnResumeAfterAFailure() throws Exception {
        // Reaches the server's private db JSON through reflection and appends an extra element to
        // its storeTitles array.
        Field db = MallServer.class.getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(MallServer.store())).getAsJsonArray("storeTitles").add(1); // the server fails
        RequestQueue queue = RequestSender.getRequestQueue();
        queue.stop(); // no reply before the screen has resumed
        ActivityController<StoreActivity> c = Robolectric.buildActivity(StoreActivity.class).setup();
        StoreActivity s = c.get();
        // The queue is stopped, so the title request is still pending after setup and loading
        // stays true. Starting the queue delivers the failure, which clears loading.
        assertTrue(s.loading);
        queue.start();
        waitUntil(() -> !s.loading);
        // reset restores the seeded data. The pause and resume that follow must ask again, and
        // this time they fill four titles and the first tab's two themes.
        MallServer.reset();
        c.pause().resume();
        waitUntil(() -> s.titles.size() == 4 && s.fragments.get(0).themeAdapter != null
                && s.fragments.get(0).themeAdapter.getCount() == 2);
    }

    @Test
    public void accountShowsBalanceAndOrderCounts() {
        AccountActivity a = Robolectric.setupActivity(AccountActivity.class);
        // The unpaid count arriving shows that the account reply has been applied, so the balance
        // text can be read.
        waitUntil(() -> "1".equals(a.unpaidView.getText().toString()));
        assertEquals("500.0", a.balanceView.getText().toString());
        NotificationActivity n = Robolectric.setupActivity(NotificationActivity.class);
        n.findViewById(R.id.notification_back).performClick();
        assertTrue(n.isFinishing());
    }

    @Test
    public void nonOkRepliesShowTheirErrorMsg() {
        // Theme 99 is absent from the server data, so the error message of the non-OK reply must
        // appear in a MessageDialog.
        Theme theme = new Theme();
        theme.setId(99);
        open(ThemeActivity.class, new Intent().putExtra("theme", theme));
        shows("专场不存在");
    }
}
