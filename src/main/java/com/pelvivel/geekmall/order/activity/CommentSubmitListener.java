/*
 * Click handler that hands submission to the activity's submitComment method and keeps only the
 * activity reference.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

class CommentSubmitListener implements View.OnClickListener {

	final CommentActivity activity;

	CommentSubmitListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.submitComment();

	}
}
