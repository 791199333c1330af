/*
 * Implements press-back-twice-to-exit. The first back press sets a static flag, shows a toast and
 * schedules a Timer task that clears the flag after 2000 ms. A second press while the flag is set
 * reports the process kill to analytics, finishes and calls System.exit.
 */
package com.pelvivel.geekmall.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class ExitFragment extends BaseFragment {
	
	/**
	 * Static, so it is shared by all instances; ExitTask clears it on the Timer's own thread.
	 */
	private static boolean backPressedOnce = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Every back press is consumed here, so the default back handling never runs.
			result = true;
			
			if(!backPressedOnce)
			{
				backPressedOnce = true;
				Toast.makeText(this, "再按一次后退键退出应用程序", Toast.LENGTH_SHORT).show();
				new Timer().schedule(new ExitTask(), 2000L);
			}
			else
			{
				MobclickAgent.onKillProcess(this);
				finish();
				System.exit(0);
			}
		}
		return result;
	}
	
	// Clears the first back press once the delay has passed
	class ExitTask extends TimerTask
	{
		@Override
		public void run() {
			backPressedOnce = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
