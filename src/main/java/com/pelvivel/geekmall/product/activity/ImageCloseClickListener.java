/*
 * Closes the image viewer when any page built by ImagePagerAdapter is tapped.
 */
package com.pelvivel.geekmall.product.activity;

import android.view.View;

class ImageCloseClickListener implements View.OnClickListener
{
	final ImageViewActivity activity;

	ImageCloseClickListener(ImageViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.close();
	}
}
