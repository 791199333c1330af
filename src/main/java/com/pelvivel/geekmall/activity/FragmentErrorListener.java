/*
 * Volley error callback tied to a BaseFragment, mirroring ActivityErrorListener. It dismisses the
 * fragment's loading dialog and prints the stack trace. When no network response arrived, it shows
 * a message dialog chosen by current network availability.
 */
package com.pelvivel.geekmall.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvivel.geekmall.crypto.NetworkUtils;
import com.pelvivel.geekmall.views.MessageDialog;

class FragmentErrorListener implements Response.ErrorListener {
	
	final BaseFragment fragment;
	
	FragmentErrorListener(BaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.progressDialog.dismiss();
		error.printStackTrace();
		if (error.networkResponse == null) {
			if (NetworkUtils.isNetworkAvailable(fragment)) {
				MessageDialog dialog = new MessageDialog(fragment, "");
				dialog.show();
			} else {
				MessageDialog dialog = new MessageDialog(fragment, "网络不给力，请检查一下");
				dialog.show();
			}
		}
		error.printStackTrace();
	}

}
