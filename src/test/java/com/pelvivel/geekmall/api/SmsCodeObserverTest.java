package com.pelvivel.geekmall.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeObserverTest {

    /** The SMS inbox, newest first, answering the sender asked for. */
    public static class Inbox extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The sender to match arrives as the first selection argument; projection, selection text
         * and sort order are ignored. Rows keep their array order, so for 10655 the row with 4821
         * comes before the one with 1111.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"address", "body"});
            for (String[] m : new String[][]{{"10086", "余额 12 元"}, {"10655", "验证码：4821，5分钟内有效"}, {"10655", "验证码：1111"}}) {
                if (m[0].equals(args[0])) c.addRow(m);
            }
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theNewestCodeFromItsSenderFillsTheField() {
        Robolectric.setupContentProvider(Inbox.class, "sms");
        Context app = RuntimeEnvironment.getApplication();
        EditText field = new EditText(app);
        app.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
                new SmsCodeObserver(app, new Handler(Looper.getMainLooper()), field, "10655"));
        // A change on the inbox URI reaches the observer because it was registered on the parent
        // URI with notifyForDescendants true.
        app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // 4821 is expected rather than 1111 because it is the first matching row, which the inbox
        // places first as the newest.
        assertEquals("4821", field.getText().toString());
    }
}
