/*
 * Declares WebActivity as a plain Activity with no behaviour of its own.
 */
package com.pelvivel.geekmall.activity;

import android.app.Activity;

public class WebActivity extends Activity {
}
