/*
 * Wraps another Volley error listener so that a failed order-list request also closes the loading
 * dialog and the list's refresh spinner.
 */
package com.pelvivel.geekmall.order.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ends the pull-to-refresh state, then reports the error the way every screen does.
 */
class OrderListErrorListener implements Response.ErrorListener {

	final OrderListActivty activity;
	final Response.ErrorListener errorListener;

	OrderListErrorListener(OrderListActivty activity, Response.ErrorListener errorListener) {
		this.activity = activity;
		this.errorListener = errorListener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
		activity.refreshView.onRefreshComplete();
		// Called last, so both indicators are already closed when the shared handler reports the
		// error.
		errorListener.onErrorResponse(error);
	}
}
