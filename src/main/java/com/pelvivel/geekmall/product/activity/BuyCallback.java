/*
 * Receives the buy reply and closes the progress dialog. It then either opens settlement with the
 * returned data as the "list" extra, or shows the server's error message.
 */
package com.pelvivel.geekmall.product.activity;

import android.content.Intent;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.home.activity.SettlementActivity;
import com.pelvivel.geekmall.model.BuyData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Callback for buy method
 */
class BuyCallback implements Callback<BuyData>
{
	final ProductInfoActivity activity;

	BuyCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(BuyData data)
	{
		// Dismissed before the status check so the dialog closes on both success and failure.
		activity.progressDialog.dismiss();
		if (data.getStatus() == 200)
		{
			Intent intent = new Intent();
			intent.setClass(activity, SettlementActivity.class);
			intent.putExtra("list", data.getData());
			activity.startActivity(intent);
		} else
			new MessageDialog(activity, data.getErrorMsg()).show();
	}
}
