/*
 * Click handler that RefundTypeDialog sets on its second reason view. On a tap it stores a
 * ReFundType with code 2 and that view's text as selectedType, then hands it to the dialog's
 * listener, which must be set first.
 */
package com.pelvivel.geekmall.views;

import android.view.View;

import com.pelvivel.geekmall.bean.ReFundType;

class ReasonTwoClickListener implements View.OnClickListener {
    final RefundTypeDialog dialog;

    ReasonTwoClickListener(RefundTypeDialog refundTypeDialog) {
        this.dialog = refundTypeDialog;
    }

    public void onClick(View view) {
        this.dialog.selectedType = new ReFundType(2, this.dialog.reasonTwo.getText().toString());
        this.dialog.listener.onTypeSelected(this.dialog.selectedType);
    }
}
