/*
 * Exercises this package's own pager, scroll, touch and refresh view classes inside a bare
 * activity. Each test drives a view directly, by calling its methods or feeding synthetic
 * MotionEvents. It then reads the effect back through listeners or Robolectric shadows, and idles
 * the main looper where the view posts work for later.
 */
package com.pelvivel.geekmall.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static MotionEvent at(int action, float x, float y) {
        // Down time and event time are 0 and there is no meta state; only the action and the
        // position matter to these tests.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void viewPagerSetsItemNowOrLater() {
        ViewPager pager = new ViewPager(activity);
        // Three pages, each a plain View added to the container and matched to its page by
        // identity.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup c, int i) { View v = new View(activity); c.addView(v); return v; }
            public void destroyItem(ViewGroup c, int i, Object o) { c.removeView((View) o); }
        });
        activity.setContentView(pager);
        int[] selected = {-1};
        ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int p) { selected[0] = p; }
        };
        // setItem(2, listener) moves at once and calls the listener with 2. A second setItem(2)
        // returns false because the pager is already on 2.
        assertTrue(pager.setItem(2, listener));
        assertEquals(2, selected[0]);
        assertFalse(pager.setItem(2));
        // scheduleSetItem only posts the move: the item stays 2 until the main looper runs its
        // queue, then becomes 1.
        pager.scheduleSetItem(1);
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void scrollViewLeavesHorizontalDragsAndReportsVerticalScrolls() {
        ViewPagerScrollView scroll = new ViewPagerScrollView(activity, null);
        View content = new View(activity);
        content.setMinimumHeight(2000);
        scroll.addView(content);
        // A 100x100 viewport over content at least 2000px tall, so the view has room to scroll.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);
        float[] reported = {-1};
        scroll.setOnScrollListener(y -> reported[0] = y);
        // From (50,50), a move to (90,40) is 40 across and 10 up, mostly horizontal, so it is not
        // taken. After a fresh down, (55,10) is 5 across and 40 up, mostly vertical, so it is
        // taken.
        scroll.onInterceptTouchEvent(at(MotionEvent.ACTION_DOWN, 50, 50));
        assertFalse(scroll.onInterceptTouchEvent(at(MotionEvent.ACTION_MOVE, 90, 40)));
        scroll.onInterceptTouchEvent(at(MotionEvent.ACTION_DOWN, 50, 50));
        assertTrue(scroll.onInterceptTouchEvent(at(MotionEvent.ACTION_MOVE, 55, 10)));
        // scrollTo must report the new vertical offset, 300, to the listener.
        scroll.scrollTo(0, 300);
        assertEquals(300f, reported[0], 0);
    }

    @Test
    public void touchCallbackLayoutsListenerTakesOverTouch() {
        TouchCallbackLayout layout = new TouchCallbackLayout(activity);
        View child = new View(activity);
        List<String> seen = new ArrayList<>();
        // ArrayList.add returns true, so this listener and both callbacks below report every event
        // as handled.
        child.setOnTouchListener((v, e) -> seen.add("child"));
        layout.addView(child);
        activity.setContentView(layout);
        // Runs pending work on the main looper, including layout, before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
        layout.setTouchEventListener(new TouchCallbackLayout.TouchEventListener() {
            public boolean onInterceptTouch(MotionEvent e) { return seen.add("intercept"); }
            public boolean onTouch(MotionEvent e) { return seen.add("touch"); }
        });
        // The intercept callback answers true, so the event goes to onTouch and the child never
        // sees it: the list holds only intercept and then touch.
        assertTrue(layout.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 5, 5)));
        assertEquals(List.of("intercept", "touch"), seen);
    }

    @Test
    public void refreshRunnableRedrawsItsView() {
        RefreshView view = new RefreshView(activity);
        // A single run must invalidate the view the runnable was given.
        new RefreshRunnable(view).run();
        assertTrue(shadowOf(view).wasInvalidated());
    }
}
