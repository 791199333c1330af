/*
 * On a successful favourite add, marks the goods info as favoured and swaps the button to the
 * pressed like icon. The progress dialog closes and the message is logged whatever the status.
 */
package com.pelvivel.geekmall.product.activity;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.model.CommonData;

/**
 * Callback for product favor add method
 */
class FavourAddCallback implements Callback<CommonData>
{
	final ProductInfoActivity activity;

	FavourAddCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data)
	{
		activity.progressDialog.dismiss();
		// add favour success
		if (data.getStatus() == 200)
		{
			activity.goodsInfo.setIsFavour(1);
			activity.favourButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.like_icon_pressed, 0, 0, 0);
		}

		DebugLog.logDebug(ProductInfoActivity.class, data.getErrorMsg());
	}
}
