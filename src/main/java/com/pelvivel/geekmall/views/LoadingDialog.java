/*
 * Covers the screen with a spinner while work runs; callers show and dismiss it themselves.
 */
package com.pelvivel.geekmall.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.pelvivel.geekmall.R;

/**
 * A small dialog holding a spinning progress view, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
        // Outside touches don't close it, but the back key still can, because cancelability is
        // left at the Dialog default.
        setCanceledOnTouchOutside(false);
    }
}
