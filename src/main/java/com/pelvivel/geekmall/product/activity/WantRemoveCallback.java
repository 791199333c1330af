/*
 * Handles the reply to removing the product from the want list. On status 200 it restores the want
 * label, clears the wanted flag and confirms; otherwise it reports failure.
 */
package com.pelvivel.geekmall.product.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;
import com.pelvivel.geekmall.views.MessageDialog;

class WantRemoveCallback implements Callback<CommonData>
{
	final ProductInfoActivity activity;

	WantRemoveCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(CommonData data)
	{
		if (data.getStatus() != 200)
			new MessageDialog(activity, "删除失败").show();
		else
		{
			activity.wantText.setText("想要");
			activity.goodsInfo.setIsFindWant(0);
			new MessageDialog(activity, "删除成功").show();
		}
	}
}
