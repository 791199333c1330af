/*
 * Opens the clicked product from the product adapter in a new ProductInfoActivity and finishes the
 * current one, rather than stacking product pages.
 */
package com.pelvivel.geekmall.product.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener
{
	final ProductInfoActivity activity;

	ProductItemClickListener(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, ProductInfoActivity.class);

		intent.putExtra("product", activity.productAdapter.getProduct(position));
		activity.startActivity(intent);
		activity.finish();
	}
}
