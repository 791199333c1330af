/*
 * A bare View whose refresh() only calls invalidate, asking for a redraw on the next frame; like
 * invalidate, it must run on the UI thread.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view RefreshRunnable refreshes: refresh() redraws it.
 */
public class RefreshView extends View {

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        invalidate();
    }
}
