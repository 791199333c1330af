/*
 * Records the spec picked in one spec group and, once every group has a pick, asks the activity to
 * load the matching spec. It reaches the activity through the creating product callback.
 */
package com.pelvivel.geekmall.product.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelvivel.geekmall.product.adapter.GoodsSpecAdapter;
import com.pelvivel.geekmall.views.GridViewForScrollView;

class SpecItemClickListener implements AdapterView.OnItemClickListener
{
	final ProductInfoCallback productCallback;
	final GridViewForScrollView specGrid;
	final GoodsSpecAdapter specAdapter;
	final int groupIndex;

	SpecItemClickListener(ProductInfoCallback productCallback,
		GridViewForScrollView specGrid,
		GoodsSpecAdapter specAdapter,
		int groupIndex)
	{
		this.productCallback = productCallback;
		this.specGrid = specGrid;
		this.specAdapter = specAdapter;
		this.groupIndex = groupIndex;
	}

	@Override
	public void onItemClick(
		AdapterView<?> parent, View v, int position, long id)
	{
		// Checks the tapped item and refreshes the adapter so the selection shows.
		specGrid.setItemChecked(position, true);
		specAdapter.notifyDataSetChanged();
		// Only group indices 0 to 2 are stored; choices in any later group are ignored.
		if (groupIndex == 0)
			productCallback.activity.firstSpecId = specAdapter.getItem(position).getId();
		else if (groupIndex == 1)
			productCallback.activity.secondSpecId = specAdapter.getItem(position).getId();
		else if (groupIndex == 2)
			productCallback.activity.thirdSpecId = specAdapter.getItem(position).getId();

		// The count only grows over a prefix of groups, and with no first id it keeps its earlier
		// value. Example with specCount 2: picking group 1 leaves the count unchanged; then
		// picking group 0 makes it 2, so loadSelectedSpec runs.
		if (!TextUtils.isEmpty(productCallback.activity.firstSpecId)
			&& !TextUtils.isEmpty(productCallback.activity.secondSpecId)
			&& !TextUtils.isEmpty(productCallback.activity.thirdSpecId))
			productCallback.activity.selectedSpecCount = 3;
		else if (!TextUtils.isEmpty(productCallback.activity.firstSpecId)
			&& !TextUtils.isEmpty(productCallback.activity.secondSpecId))
			productCallback.activity.selectedSpecCount = 2;
		else if (!TextUtils.isEmpty(productCallback.activity.firstSpecId))
			productCallback.activity.selectedSpecCount = 1;

		// 所有规格都已选择
		if (productCallback.activity.selectedSpecCount == productCallback.activity.specCount)
		{
			productCallback.activity.loadSelectedSpec();
		}
	}

}
