/*
 * Tests the launch path and the main screen: the splash leading to MainActivity or to the guide,
 * the guide's Go button, tab switching inside MainActivity's LocalActivityManager, and the double
 * back press that exits. Robolectric never launches started activities, so next reads the class of
 * the next recorded intent, and tests build the following screen themselves. Every test starts
 * with the server reset in setUp.
 */
package com.pelvivel.geekmall.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.geekmall.MallTestSupport;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.category.activity.SearchActivity;
import com.pelvivel.geekmall.crypto.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        MallTestSupport.startServer();
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call sees the activity started after
     * it. When nothing was started it returns null, and this line then throws a
     * NullPointerException.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Builds WelcomeActivity through resume, then advances three seconds of looper time so its
     * timed step has started the next screen.
     */
    static Activity splash() {
        Activity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return welcome;
    }

    @Test
    public void splashOpensMainScreenAfterTheBootAnimation() {
        // With the guide flag stored as true, the splash must go straight to MainActivity.
        PrefsManager.getInstance().putValue(RuntimeEnvironment.getApplication(),
                BootAnimationListener.GUIDE_SHOWN, Boolean.TRUE);
        assertEquals(MainActivity.class.getName(), next(splash()));
    }

    @Test
    public void firstStartGuideShowsGoOnItsLastPageOnly() {
        // No flag is set here, so the splash starts the guide, and its intent is used to build
        // NavigationActivity.
        Intent guide = shadowOf(splash()).getNextStartedActivity();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, guide).setup().get();
        ViewPager pager = nav.findViewById(R.id.imageSwicher);
        // Pages 1 and 2 are visited in turn. Go must be gone on page 1 and visible on page 2, the
        // last page.
        for (int i = 1; i < 3; i++) {
            pager.setCurrentItem(i);
            // setCurrentItem scrolls smoothly. Twenty 50 ms looper steps, each followed by
            // computeScroll, drive the scroll to its end before Go's visibility is read.
            for (int t = 0; t < 20; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                pager.computeScroll();
            }
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, nav.goButton.getVisibility());
        }
        nav.goButton.performClick();
        assertEquals(MainActivity.class.getName(), next(nav));
        // A fresh splash now goes straight to MainActivity, which shows that pressing Go stored
        // the guide flag.
        assertEquals(MainActivity.class.getName(), next(splash()));
    }

    @Test
    public void eachTabShowsItsScreenInsideTheMainScreenAndSearchViewMovesToSearch() {
        // Tabs are clicked in the order 1, 2, 3, 4 and then back to 0. TAB_IDS and SCREENS share
        // their indexes, so each button must leave its own screen current and checked. contentView
        // must hold exactly one child, so the previous screen's window has been removed.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int tab : new int[] {1, 2, 3, 4, 0}) {
            main.findViewById(MainActivity.TAB_IDS[tab]).performClick();
            Activity shown = main.getLocalActivityManager().getCurrentActivity();
            assertEquals(MainActivity.SCREENS[tab], shown.getClass());
            assertTrue(shown.getWindow().getDecorView().isShown());
            assertEquals(1, main.contentView.getChildCount());
            assertTrue(main.tabGroup.isShown());
            assertEquals(MainActivity.TAB_IDS[tab], main.tabGroup.getCheckedRadioButtonId());
        }
        // After returning to tab 0, the home and store tab buttons must differ in text color.
        assertNotEquals(((TextView) main.findViewById(R.id.main_tab_home)).getCurrentTextColor(),
                ((TextView) main.findViewById(R.id.main_tab_store)).getCurrentTextColor());
        // Clicking the home screen's search view must switch MainActivity to the search tab. The
        // idle runs the switch that the click posted.
        main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.home_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.main_tab_search, main.tabGroup.getCheckedRadioButtonId());
        assertEquals(SearchActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
    }

    /**
     * Presses back on the activity. Returns true when the press reached System.exit, which the
     * test's security manager turns into a SecurityException.
     */
    static boolean exits(Activity a) {
        try {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return false;
        } catch (SecurityException e) {
            return true;
        }
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        // This manager allows every permission but throws on exit, so an exit can be observed
        // without ending the JVM. The finally block below always removes it.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            // The first press only shows the warning toast and leaves the home screen running. A
            // second press right after it finishes the home screen and exits.
            assertFalse(exits(main));
            assertEquals("再按一次后退键退出应用程序", ShadowToast.getTextOfLatestToast());
            assertFalse(home.isFinishing());
            assertTrue(exits(main));
            assertTrue(home.isFinishing());
            // Each wait keeps pressing back until one press does not exit. A test where back keeps
            // exiting for ten seconds fails here, and the check is made twice in a row.
            MallTestSupport.waitUntil(() -> !exits(main));
            MallTestSupport.waitUntil(() -> !exits(main));
        } finally {
            System.setSecurityManager(null);
        }
    }
}
