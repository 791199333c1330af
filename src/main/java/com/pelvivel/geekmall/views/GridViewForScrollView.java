/*
 * Lets a grid sit inside a scrolling parent: onMeasure swaps the height spec for an AT_MOST bound
 * so large that the grid lays out every row and reports their summed height, and it leaves the
 * width spec untouched.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for use inside a scrolling parent: it measures itself tall enough for all its rows,
 * so the parent scrolls and the grid never does.
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a measure spec can carry, as an upper bound: every row gets measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Under AT_MOST the grid measures rows up to the bound, so the parent's own height limit
        // is ignored and the grid may be taller than its parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
