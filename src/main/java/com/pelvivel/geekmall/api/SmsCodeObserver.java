/*
 * Fills an EditText with a numeric code taken from the newest inbox SMS of one sender whenever the
 * observed content changes. onChange queries the SMS inbox filtered by senderAddress and sorted
 * newest first, reads the first row's body, pulls out the code and writes it to the input.
 */
package com.pelvivel.geekmall.api;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {

    private Context context;
    private String senderAddress;
    private EditText input = null;

    private String code = "";

    public SmsCodeObserver(Context context, Handler handler, EditText input, String senderAddress) {
        super(handler);
        this.input = input;
        this.senderAddress = senderAddress;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;

        // 读取短信收件箱内容
        ContentResolver contentResolver = this.context.getContentResolver();
        cursor = contentResolver.query(Uri.parse("content://sms/inbox"), new String[]{"address", "body"},
                "address=? ", new String[]{senderAddress}, "date desc");

        if (cursor != null) {
            //读到最新一条，解析短信内容
            if (cursor.moveToFirst()) {
                String smsBody = cursor.getString(cursor.getColumnIndex("body"));
                // The code is the first run of four or more digits: "code 4821, valid 5 min" gives "4821".
                Pattern pattern = Pattern.compile("[0-9]{4,}");
                Matcher matcher = pattern.matcher(smsBody);
                // When the body holds no run of four digits, for example "code 123", the result is
                // an empty string, which clears the input.
                code = matcher.find() ? matcher.group() : "";
                input.setText(code);
            }
            cursor.close();
        }
    }
}
