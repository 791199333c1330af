/*
 * On status 200 replaces the product adapter's items with the returned page list and refreshes the
 * list. Other statuses leave the shown products as they are.
 */
package com.pelvivel.geekmall.product.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.ProductPageData;

class ProductPageCallback implements Callback<ProductPageData>
{
	final ProductInfoActivity activity;

	ProductPageCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(ProductPageData data)
	{
		if (data.getStatus() == 200)
		{
			activity.productAdapter.setProducts(data.getData().getDataList());
			activity.productAdapter.notifyDataSetChanged();
		}
	}
}
