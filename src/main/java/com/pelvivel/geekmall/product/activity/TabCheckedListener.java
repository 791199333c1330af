/*
 * Switches the lower list by tab. The info tab shows the attribute list directly, while the photo
 * and comment tabs start loads whose callbacks switch the visible list.
 */
package com.pelvivel.geekmall.product.activity;

import android.view.View;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final ProductInfoActivity activity;

	TabCheckedListener(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int id = group.getCheckedRadioButtonId();
		if (id == activity.infoTab.getId()) // goods info
		{
			activity.infoListView.setVisibility(View.VISIBLE);
			activity.photoListView.setVisibility(View.GONE);
			// Reattaches the attribute adapter because the comment callback may have put its own
			// adapter on this same list.
			activity.infoListView.setAdapter(activity.attrAdapter);
		} else if (id == activity.photoTab.getId()) // goods photo
		{
			activity.loadPhotos();
		} else if (id == activity.commentTab.getId()) // goods comment
		{
			activity.loadComments();
		}
	}
}
