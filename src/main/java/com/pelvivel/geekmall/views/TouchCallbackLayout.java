/*
 * FrameLayout that hands touch handling to an optional TouchEventListener. With a listener set,
 * interception and touch handling return just what the listener returns, and the FrameLayout logic
 * does not run. Without one, it acts as a plain FrameLayout.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchCallbackLayout extends FrameLayout {

    private TouchEventListener touchListener;

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchListener = listener;
    }

    public TouchCallbackLayout(Context context) {
        super(context);
    }

    public TouchCallbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCallbackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.touchListener != null) {
            // Returning true takes the gesture from the children, and its later events then come
            // to onTouchEvent, so onTouch sees them.
            return this.touchListener.onInterceptTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.touchListener != null) {
            return this.touchListener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public interface TouchEventListener {
        boolean onInterceptTouch(MotionEvent event);

        boolean onTouch(MotionEvent event);
    }
}
