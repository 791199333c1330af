/*
 * Handles the add-to-cart reply and closes the progress dialog. It shows the error on failure,
 * bumps the cart badge by one on success, and logs the reply message either way.
 */
package com.pelvivel.geekmall.product.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * CallBack for shopping cart add method
 */
class CartAddCallback implements Callback<CommonData>
{
	final ProductInfoActivity activity;

	CartAddCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data)
	{
		activity.progressDialog.dismiss();
		if (data.getStatus() != 200)
		{
			new MessageDialog(activity, data.getErrorMsg()).show();
		} else
		{
			// Parses the badge text as an integer, so it must hold digits; for example "3" becomes
			// "4".
			activity.cartCountText.setText("" + (Integer.valueOf(activity.cartCountText.getText().toString())
				+ 1));
		}
		DebugLog.logDebug(ProductInfoActivity.class, data.getErrorMsg());
	}
}
