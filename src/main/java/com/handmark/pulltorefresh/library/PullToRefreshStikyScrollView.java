/*
 * PullToRefreshBase gets its inner view from createRefreshableView and asks isReadyForPullStart
 * and isReadyForPullEnd whether a drag at either end should move the refresh frame. Both checks
 * compare the inner view's scrollY with its first child, so the StickyScrollView must hold one
 * content child. The inner subclass runs the normal over-scroll first, then passes each
 * over-scroll and its own scroll range to OverscrollHelper, so flings past either end reach the
 * frame.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

/**
 * The app's pull-to-refresh wrapper around a StickyScrollView, built like the library's
 * PullToRefreshScrollView: vertical, ready to pull down at the top and up at the bottom, and
 * over-scrolling the inner view reaches the library's OverscrollHelper.
 */
public class PullToRefreshStikyScrollView extends PullToRefreshBase<StickyScrollView> {

    public PullToRefreshStikyScrollView(Context context) {
        super(context);
    }

    public PullToRefreshStikyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshStikyScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshStikyScrollView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected StickyScrollView createRefreshableView(Context context, AttributeSet attrs) {
        StickyScrollView scrollView = new InternalStickyScrollView(context, attrs);
        // Android saves and restores a view's scroll state only for views with an id, so the fixed
        // id lets the position survive a rebuilt screen.
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pulling down starts only at the exact top; any scroll at all, even 1 px, blocks it.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = mRefreshableView.getChildAt(0);
        if (null != scrollViewChild) {
            // Compared against the wrapper's height. Example: child 2000 px and frame 800 px means
            // it is ready once scrollY reaches 1200. A child shorter than the frame gives a
            // negative threshold, so it is always ready.
            return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        // With no child there is nothing to scroll past, so a pull from the bottom never starts.
        return false;
    }

    final class InternalStickyScrollView extends StickyScrollView {

        public InternalStickyScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // The parent's result is kept and returned, so the view's own over-scroll behaviour
            // and bounce are unchanged.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Lets the pull-to-refresh frame follow an over-scroll at either end.
            OverscrollHelper.overScrollBy(PullToRefreshStikyScrollView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);

            return returnValue;
        }

        /**
         * How far the inner view can scroll: its child's height beyond the visible height.
         */
        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // Example: a child of 1500 px, view height 900, top padding 20 and bottom padding
                // 30 give 1500 - 850 = 650. A child shorter than the padded height is clamped to
                // 0.
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }
    }
}
