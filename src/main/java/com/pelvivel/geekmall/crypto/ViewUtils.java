/*
 * Closes the soft keyboard through the system InputMethodManager, using the given view's window
 * token to pick the window.
 */
package com.pelvivel.geekmall.crypto;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    private ViewUtils() {
    }

    /** Hides the soft keyboard that the view holds. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flag 0 asks for the keyboard to be hidden no matter how it was shown.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
