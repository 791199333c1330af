/*
 * Holds a private two-int offsets array and a Rect, with no methods.
 */
package com.pelvivel.geekmall.geometry;

import android.graphics.Rect;

public class ViewPosition {
    private final int[] offsets = new int[2];
    private final Rect bounds = new Rect();
}
