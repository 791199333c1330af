package com.pelvivel.geekmall.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.net.RequestSender;
import com.pelvivel.geekmall.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * The base of the screens that hold support fragments, like BaseActivity: a loading dialog, the
 * error listener its fragments' requests report to, and its requests and images cancelled when it
 * is destroyed.
 */
public class BaseFragment extends FragmentActivity {

	public LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made in onCreate, so progressDialog is null until then and any use before it throws.
		progressDialog = new LoadingDialog(this);
	}

	/**
	 * The screens that hold support fragments give this to their requests so errors report back
	 * here.
	 */
	public Response.ErrorListener getErrorListener()
	{
		// A new FragmentErrorListener bound to this activity is made on every call.
		return new FragmentErrorListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels only Picasso loads tagged with this activity, and RequestSender requests are
		// cancelled the same way, so nothing answers into a destroyed screen.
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
}
