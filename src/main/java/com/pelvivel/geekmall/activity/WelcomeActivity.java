/*
 * Splash screen. onCreate shows the boot image full-screen in a RecyclerImageView and starts an
 * alpha animation on it, with a BootAnimationListener given this activity. goToMain starts
 * MainActivity and finishes the splash so it is left off the back stack.
 */
package com.pelvivel.geekmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.views.RecyclerImageView;

public class WelcomeActivity extends BaseActivity {
	
	private RecyclerImageView splashImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		splashImage = new RecyclerImageView(this);
		splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
		splashImage.setImageResource(R.drawable.boot_bg);
		setContentView(splashImage);
		startBootAnimation();
	}
	
	@Override
	protected void onDestroy() {
		// The drawable and the view reference are cleared before super.onDestroy so the splash
		// image is no longer held by this activity.
		splashImage.setImageDrawable(null);
		splashImage = null;
		super.onDestroy();
	}
	
	final void goToMain() {
		startActivity(new Intent(this,MainActivity.class));
		finish();
	}
	
	private void startBootAnimation()
	{
		Animation bootAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.boot_alpha_animation);
		splashImage.startAnimation(bootAlphaAnim);
		bootAlphaAnim.setAnimationListener(new BootAnimationListener(this));
	}
}
