/*
 * Back button handler that finishes the comment screen at once, with no save or confirmation step.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

class CommentBackListener implements View.OnClickListener {

	final CommentActivity activity;

	CommentBackListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();

	}
}
