/*
 * Checks each quantity change against the selected spec's stock. With no stock known, it resets
 * the count to zero and asks for a spec; above stock, it steps the count back by one and warns.
 */
package com.pelvivel.geekmall.product.activity;

import android.text.TextUtils;

import com.pelvivel.geekmall.views.CountAdjustView;
import com.pelvivel.geekmall.views.MessageDialog;

class CountChangeListener implements CountAdjustView.CountAdjustListener
{
	final ProductInfoActivity activity;

	CountChangeListener(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNumberChanged(String number)
	{
		if (!TextUtils.isEmpty(activity.specStock))
		{
			if (Integer.valueOf(number) > Integer.valueOf(activity.specStock))
			{
				activity.countView.setNumber(Integer.valueOf(number) - 1);
				new MessageDialog(activity, "库存不足").show();
			}
		} else
		{
			activity.countView.setNumber(0);
			new MessageDialog(activity, "请选择规格").show();
		}
	}
}
