/*
 * Click handler for a RefundInputDialog that builds a ReFundType with code 7 and the text now in
 * the other-reason view. It stores that as the dialog's selected type and passes it to the
 * dialog's listener, which must be set first.
 */
package com.pelvivel.geekmall.views;

import android.view.View;

import com.pelvivel.geekmall.bean.ReFundType;

class OtherReasonClickListener implements View.OnClickListener {
    final RefundInputDialog dialog;

    OtherReasonClickListener(RefundInputDialog refundInputDialog) {
        this.dialog = refundInputDialog;

    }

    public void onClick(View view) {
        this.dialog.selectedType = new ReFundType(7, this.dialog.otherReasonView.getText().toString());
        this.dialog.listener.onReasonSelected(this.dialog.selectedType);
    }
}
