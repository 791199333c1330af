/*
 * Returning true from onTouch consumes every touch on the attached view, so the view's own touch
 * handling never runs.
 */
package com.pelvivel.geekmall.product.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener
{
	final ProductInfoActivity activity;

	ConsumeTouchListener(ProductInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}
}
