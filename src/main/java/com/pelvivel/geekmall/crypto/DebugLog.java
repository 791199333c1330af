/*
 * Wraps Android's debug log; String.valueOf turns a null message into the text "null" rather than
 * passing null on.
 */
package com.pelvivel.geekmall.crypto;

import android.util.Log;

public class DebugLog {

    private DebugLog() {
    }

    /** Logs the message at debug level, tagged with the simple name of the class it concerns. */
    public static void logDebug(Class<?> clazz, String message) {
        Log.d(clazz.getSimpleName(), String.valueOf(message));
    }
}
