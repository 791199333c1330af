/*
 * Shows the comment list in place of the photo list. Then, on status 200, it builds a fresh
 * comment adapter from the returned page and attaches it.
 */
package com.pelvivel.geekmall.product.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommentPageData;
import com.pelvivel.geekmall.product.adapter.CommentAdapter;

/**
 * Callback for product comment list
 */
class CommentPageCallback implements Callback<CommentPageData>
{
	final ProductInfoActivity activity;

	CommentPageCallback(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void deliver(CommentPageData data)
	{
		// goods comment
		activity.infoListView.setVisibility(View.VISIBLE);
		// The visibility switch runs before the status check, so a failed reply still hides the
		// photos and keeps the list's previous adapter.
		activity.photoListView.setVisibility(View.GONE);

		if (data.getStatus() == 200)
		{
			activity.commentAdapter = new CommentAdapter(activity);
			activity.commentAdapter.setComments(data.getData().getDataList());
			activity.infoListView.setAdapter(activity.commentAdapter);
		}
	}
}
