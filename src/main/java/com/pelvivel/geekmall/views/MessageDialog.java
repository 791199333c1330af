/*
 * Builds its text view in code, padded and centred, and shows the message exactly as given.
 */
package com.pelvivel.geekmall.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.pelvivel.geekmall.R;

/**
 * A dialog showing one message; a touch outside it or the back key closes it.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, String message) {
        super(context, R.style.dialog);
        TextView messageView = new TextView(context);
        // This is 16dp in pixels, truncated: at density 2.0 each side gets 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        setContentView(messageView);
        setCanceledOnTouchOutside(true);
    }
}
