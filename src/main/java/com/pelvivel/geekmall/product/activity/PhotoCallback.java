package com.pelvivel.geekmall.product.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.PhotoData;

/**
 * Callback for product photos method
 */
class PhotoCallback implements Callback<PhotoData>
{
	final ProductInfoActivity activity;

	PhotoCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(PhotoData data)
	{
		// goods detail
		// Switches to the photo list, only while the photo tab is chosen, without checking the
		// status, unlike the comment callback.
		if (activity.photoTab.isChecked()) {
			activity.infoListView.setVisibility(View.GONE);
			activity.photoListView.setVisibility(View.VISIBLE);
		}
		activity.photoAdapter.setImages(data.getData());
		activity.photoAdapter.setListView(activity.photoListView);
		activity.photoListView.setAdapter(activity.photoAdapter);
		activity.photoAdapter.notifyDataSetChanged();
	}
}
