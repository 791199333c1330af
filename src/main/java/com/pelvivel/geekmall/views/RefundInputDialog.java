/*
 * Builds its whole layout in onCreate, so both input fields stay null until the dialog is first
 * shown or created. Each submit button gets its own click listener, built with this dialog. The
 * fields are package-visible so those listeners can reach them. The window width is set only after
 * setContentView, once the window has its content.
 */
package com.pelvivel.geekmall.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.ReFundType;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ScreenUtils;

/**
 * Lets the user type a refund reason: a custom reason (type 6) or another reason (type 7), each
 * with its own submit button. The typed reason goes to the OnReasonSelectedListener, which must be
 * set before the dialog shows.
 */
public class RefundInputDialog extends Dialog {

    EditText customReasonView;
    EditText otherReasonView;
    ReFundType selectedType;
    OnReasonSelectedListener listener;

    public RefundInputDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 12dp converted to pixels and used on all four sides.
        int padding = DensityUtils.dpToPx(context, 12f);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        customReasonView = new EditText(context);
        customReasonView.setHint(R.string.refund_custom_reason_hint);
        Button customButton = new Button(context);
        customButton.setText(R.string.refund_reason_submit);
        otherReasonView = new EditText(context);
        otherReasonView.setHint(R.string.refund_other_reason_hint);
        Button otherButton = new Button(context);
        otherButton.setText(R.string.refund_reason_submit);

        // One params object serves all four rows: each row fills the width and wraps its height,
        // and changing this object would change every row.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(customReasonView, rowParams);
        content.addView(customButton, rowParams);
        content.addView(otherReasonView, rowParams);
        content.addView(otherButton, rowParams);
        setContentView(content);

        // The attributes are read after setContentView. On a 1080 px wide screen the window gets
        // 864 px.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the screen, as for RefundTypeDialog.
        params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);
        getWindow().setAttributes(params);

        // Each button gets its own listener class, which is how a submit is tied to the custom
        // reason or to the other reason.
        customButton.setOnClickListener(new CustomReasonClickListener(this));
        otherButton.setOnClickListener(new OtherReasonClickListener(this));
    }

    public interface OnReasonSelectedListener {

        void onReasonSelected(ReFundType selectedType);
    }
}
