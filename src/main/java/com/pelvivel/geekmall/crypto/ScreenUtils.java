/*
 * Gives the current display width in pixels from the context's resources, through a static helper
 * that is never instantiated.
 */
package com.pelvivel.geekmall.crypto;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
