/*
 * Click handler that RefundTypeDialog sets on its first reason view. On a tap it stores a
 * ReFundType with code 1 and that view's text as selectedType, then hands it to the dialog's
 * listener, which must be set first.
 */
package com.pelvivel.geekmall.views;

import android.view.View;

import com.pelvivel.geekmall.bean.ReFundType;

class ReasonOneClickListener implements View.OnClickListener {

    final RefundTypeDialog dialog;

    ReasonOneClickListener(RefundTypeDialog refundTypeDialog) {
        this.dialog = refundTypeDialog;
    }

    public void onClick(View view) {
        this.dialog.selectedType = new ReFundType(1, dialog.reasonOne.getText().toString());
        dialog.listener.onTypeSelected(this.dialog.selectedType);
    }
}
