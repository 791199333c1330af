/*
 * Handles the reply to adding the product to the want list. On status 200 it sets the wanted label
 * and flag and confirms; otherwise it shows a failure dialog.
 */
package com.pelvivel.geekmall.product.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class AddWantCallback implements Callback<CommonData>
{
	final ProductInfoActivity activity;

	AddWantCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data)
	{
		if (data.getStatus() != 200)
			new MessageDialog(activity, "加入失败").show();
		else
		{
			activity.wantText.setText("已想要");
			activity.goodsInfo.setIsFindWant(1);
			new MessageDialog(activity, "加入想要成功").show();
		}
	}
}
