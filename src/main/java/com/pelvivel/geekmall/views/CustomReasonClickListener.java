/*
 * Click handler for a RefundInputDialog that builds a ReFundType with code 6 and the text now in
 * the custom reason view. It stores that as the dialog's selected type and passes it to the
 * dialog's listener, which must be set first.
 */
package com.pelvivel.geekmall.views;

import android.view.View;

import com.pelvivel.geekmall.bean.ReFundType;

class CustomReasonClickListener implements View.OnClickListener {
    final RefundInputDialog dialog;

    CustomReasonClickListener(RefundInputDialog refundInputDialog) {
        this.dialog = refundInputDialog;
    }

    public void onClick(View view) {
        this.dialog.selectedType = new ReFundType(6, dialog.customReasonView.getText().toString());
        dialog.listener.onReasonSelected(dialog.selectedType);
    }
}
