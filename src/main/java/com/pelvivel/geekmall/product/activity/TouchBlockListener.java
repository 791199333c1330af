/*
 * Consumes every touch on the attached view by returning true, so the view's own touch handling
 * never runs.
 */
package com.pelvivel.geekmall.product.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener
{
	final ProductInfoActivity activity;

	TouchBlockListener(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true; // block
	}
}
