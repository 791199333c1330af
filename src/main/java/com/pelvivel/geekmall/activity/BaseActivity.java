/*
 * Common base for the app's activities. onCreate creates the loading dialog and fetches the shared
 * Volley queue, and addRequest sends requests through RequestSender tagged with this activity.
 * onDestroy cancels this activity's pending Picasso loads and tagged requests. Analytics sessions
 * are reported in onResume and onPause.
 */
package com.pelvivel.geekmall.activity;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.pelvivel.geekmall.net.RequestSender;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

	private RequestQueue requestQueue;
	/**
	 * Public so ActivityErrorListener can dismiss it; it is null until onCreate runs.
	 */
	public LoadingDialog progressDialog;
	/**
	 * Simple name of the runtime subclass, for example "WelcomeActivity" for a WelcomeActivity
	 * instance.
	 */
	protected final String tag = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new LoadingDialog(this);
		requestQueue = RequestSender.getRequestQueue();
	}

	protected void addRequest(Request<?> request)
	{
		RequestSender.addToRequestQueue(request, this);
	}
	
	/**
	 * Every listener returned is a new ActivityErrorListener bound to this activity.
	 */
	public Response.ErrorListener createErrorListener(final String tag)
	{
		return new ActivityErrorListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoader.getInstance(this).getPicasso().cancelTag(this);
		RequestSender.cancelAll(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
}
