/*
 * Tracks touch moves on the home scroll area to show or hide the scroll-to-top button. The last
 * touch point is kept on the activity between events. It returns false, so the touch still reaches
 * the view's own handling and scrolling.
 */
package com.pelvivel.geekmall.home.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class HomeScrollTouchListener implements View.OnTouchListener {
    final HomeActivity activity;

    HomeScrollTouchListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.lastX = motionEvent.getX();
                activity.lastY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Show the scroll-to-top button only while the finger moves downwards
                if (y > activity.lastY) {
                    activity.scrollToTopView.setVisibility(View.VISIBLE);
                } else {
                    activity.scrollToTopView.setVisibility(View.GONE);
                }
                activity.lastX = x;
                activity.lastY = y;
                Log.d("devlog", "x=" + x + "y=" + y);
                break;
        }
        return false;
    }
}
