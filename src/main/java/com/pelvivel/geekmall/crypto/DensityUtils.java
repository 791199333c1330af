/*
 * Converts dp to pixels using the screen density.
 */
package com.pelvivel.geekmall.crypto;

import android.content.Context;

public class DensityUtils {

    private DensityUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5, plus 0.5
        // makes 5.0, so the result is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
