/*
 * Stores the spec id and stock returned for the chosen spec combination on the activity and shows
 * that stock. Non-200 replies change nothing beyond dismissing the dialog.
 */
package com.pelvivel.geekmall.product.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CartSpecData;

/**
 * Callback for Shopping cart spec info
 */
class CartSpecCallback implements Callback<CartSpecData>
{
	final ProductInfoActivity activity;

	CartSpecCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(CartSpecData data)
	{
		activity.progressDialog.dismiss();
		if (data.getStatus() == 200)
		{
			activity.specId = data.getData().getId();
			activity.specStock = data.getData().getStock();
			activity.stockText.setText("库存" + data.getData().getStock() + "件");
		}
	}
}
