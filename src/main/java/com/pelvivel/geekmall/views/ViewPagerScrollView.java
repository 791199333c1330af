/*
 * ScrollView that lets a nested horizontal child, such as a pager, keep mostly sideways drags, and
 * reports each vertical scroll offset to an optional listener. onInterceptTouchEvent adds up the
 * absolute x and y movement since ACTION_DOWN. As soon as sideways movement is larger, it declines
 * to intercept. Otherwise the ScrollView decides as usual.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ViewPagerScrollView extends ScrollView {

    private float lastY;
    private float lastX;
    private float totalDy;
    private float totalDx;
    private OnScrollListener scrollListener;

    public ViewPagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Each gesture starts from zero, so earlier drags do not affect the choice.
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                // Absolute steps are summed, so back-and-forth motion still counts. For example,
                // moves of (+10,+3) then (-8,+2) give totalDx 18 and totalDy 5, and interception
                // is declined.
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Mostly horizontal movement is left to the child (e.g. a ViewPager)
                if (totalDx > totalDy) {
                    return false;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Vertical-leaning moves, downs, ups and cancels go to the ScrollView's own interception.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // t is the new vertical scroll offset in pixels, passed on as a float.
            scrollListener.onScrolled(t);
        }
    }

    public interface OnScrollListener {
        public void onScrolled(float y);
    }
}
