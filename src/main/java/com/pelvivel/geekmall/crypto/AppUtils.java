/*
 * Provides one static factory for the local DbUtils database; the private constructor keeps the
 * class from being instantiated.
 */
package com.pelvivel.geekmall.crypto;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class AppUtils {

    private AppUtils() {
    }

    /** The app's local database (search history), opened through xUtils' DbUtils. */
    public static DbUtils createDbUtils(Context context) {
        return DbUtils.create(context);
    }
}
