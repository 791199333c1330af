/*
 * Dialog with two choice views and a cancel view from choose_sex_dialog. The caller passes the
 * handlers for both choices to the constructor, so this class does nothing on a choice itself.
 * Cancel is the only tap it handles, by dismissing. The views and listeners are wired in onCreate,
 * which runs when the dialog is first shown.
 */
package com.pelvivel.geekmall.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelvivel.geekmall.R;

public class SexChoiceDialog extends Dialog {
    private TextView manView;
    private TextView girlView;
    private TextView cancelView;
    private android.view.View.OnClickListener manListener;
    private android.view.View.OnClickListener girlListener;

    public SexChoiceDialog(Context context, android.view.View.OnClickListener manListener, android.view.View.OnClickListener girlListener) {
        super(context, R.style.dialog);
        this.manListener = manListener;
        this.girlListener = girlListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_sex_dialog);
        manView = (TextView) findViewById(R.id.man);
        girlView = (TextView) findViewById(R.id.girl);
        cancelView = (TextView) findViewById(R.id.cancel);
        // A null listener leaves the view with no click handler.
        manView.setOnClickListener(manListener);
        girlView.setOnClickListener(girlListener);
        cancelView.setOnClickListener(new CancelDismissClickListener(this));
    }

}
