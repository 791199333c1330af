/*
 * Declares an Activity subclass with no members of its own, so it behaves as a plain Activity.
 */
package com.pelvivel.geekmall.photo.activity;

import android.app.Activity;

public class PhotoActivity extends Activity {
}
