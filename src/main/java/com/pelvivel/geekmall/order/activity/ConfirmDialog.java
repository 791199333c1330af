/*
 * Reusable confirmation dialog: one instance per screen, with the message and the confirm action
 * swapped in on each show.
 */
package com.pelvivel.geekmall.order.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.geekmall.R;

/**
 * Asks the user to confirm one order action. The confirm button's listener is set per action and
 * closes the dialog itself; the cancel button only closes it.
 */
class ConfirmDialog extends Dialog {

	final TextView messageView;
	final TextView confirmButton;
	final TextView cancelButton;

	ConfirmDialog(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.order_confirm_dialog);
		messageView = (TextView) findViewById(R.id.order_confirm_message);
		confirmButton = (TextView) findViewById(R.id.order_confirm_ok);
		cancelButton = (TextView) findViewById(R.id.order_confirm_cancel);
		// Set once here because cancel behaves the same for every action.
		cancelButton.setOnClickListener(new ConfirmDismissClickListener(this));
	}

	/**
	 * Shows message with listener on the confirm button.
	 */
	void show(String message, View.OnClickListener listener) {
		messageView.setText(message);
		// Replaces whatever listener the previous show set, so one dialog serves cancel, delete
		// and receipt confirmation without keeping a stale action.
		confirmButton.setOnClickListener(listener);
		show();
	}
}
