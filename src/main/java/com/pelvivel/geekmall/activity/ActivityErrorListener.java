/*
 * Volley error callback tied to a BaseActivity. It dismisses that activity's loading dialog and
 * prints the stack trace. Only when no network response arrived does it show a message dialog,
 * whose text depends on whether the network is currently available.
 */
package com.pelvivel.geekmall.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvivel.geekmall.crypto.NetworkUtils;
import com.pelvivel.geekmall.views.MessageDialog;

class ActivityErrorListener implements Response.ErrorListener {
	
	final BaseActivity activity;
	
	ActivityErrorListener(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.progressDialog.dismiss();
		error.printStackTrace();
		if (error.networkResponse == null) {
			if (NetworkUtils.isNetworkAvailable(activity)) {
				MessageDialog dialog = new MessageDialog(activity, "");
				dialog.show();
			} else {
				MessageDialog dialog = new MessageDialog(activity, "网络不给力，请检查一下");
				dialog.show();
			}
		}
	}

}
