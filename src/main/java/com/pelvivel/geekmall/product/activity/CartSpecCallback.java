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
	public void deliver(CartSpecData d)
	{
		// Dismissed before the status check, so it also closes on failure, which keeps specId and
		// specStock unchanged.
		activity.progressDialog.dismiss();
		if (d.getStatus() == 200)
		{
			activity.specId = d.getData().getId();
			activity.specStock = d.getData().getStock();
			activity.stockText.setText("库存" + d.getData().getStock() + "件");
		}
	}
}
