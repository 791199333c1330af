/*
 * On status 200 clears the favoured flag and restores the grey like icon. Unlike the add callback,
 * it neither dismisses the progress dialog nor reports failures.
 */
package com.pelvivel.geekmall.product.activity;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;

/**
 * Callback for remove product favor method
 */
class FavourRemoveCallback implements Callback<CommonData>
{
	final ProductInfoActivity activity;

	FavourRemoveCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data)
	{
		if (data.getStatus() == 200)
		{
			activity.goodsInfo.setIsFavour(0);
			activity.favourButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.like_gray, 0, 0, 0);
		}
	}
}
