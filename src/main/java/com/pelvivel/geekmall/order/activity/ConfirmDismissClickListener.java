/*
 * Closes the given confirmation dialog on click and leaves the screen and any pending action
 * untouched.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

/**
 * Cancel button of the confirmation dialog: closes it and does nothing else.
 */
class ConfirmDismissClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	ConfirmDismissClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
