/*
 * ViewPager subclass that can switch pages without animation and reports whether the page changed.
 * It can also post the switch to run later on the UI thread. An optional listener is told only of
 * real changes. A WebView child is asked whether it can scroll sideways, so a drag inside it is
 * not taken as a page swipe.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class ViewPager extends android.support.v4.view.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example, with page 2 showing, setItem(2) returns false and does nothing, while
     * setItem(3) jumps to page 3 and returns true.
     */
    public boolean setItem(int item) {
        boolean diff = item != getCurrentItem();
        if (diff) {
            setCurrentItem(item, false);
        }
        return diff;
    }

    /**
     * The given listener gets onPageSelected only on a real change, on top of any listeners the
     * pager already has.
     */
    public boolean setItem(int item, OnPageChangeListener listener) {
        boolean diff = setItem(item);
        if (diff) {
            if (listener != null) {
                listener.onPageSelected(item);
            }
        }
        return diff;
    }

    /**
     * post runs the change later, after the current pass, which helps when the adapter or layout
     * is not ready yet.
     */
    public void scheduleSetItem(final int item, final OnPageChangeListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                setItem(item, listener);
            }
        });
    }

    public void scheduleSetItem(final int item) {
        post(new Runnable() {
            @Override
            public void run() {
                setItem(item);
            }
        });
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // From Ice Cream Sandwich on, which has canScrollHorizontally, a WebView child is asked
        // directly; -dx is used because a positive drag reveals content to the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && v instanceof WebView) {
            return ((WebView) v).canScrollHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
