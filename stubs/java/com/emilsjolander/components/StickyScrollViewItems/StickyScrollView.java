// Stand-in for com.emilsjolander.components.StickyScrollViewItems.StickyScrollView (outside code no
// registry serves): a ScrollView with the constructors layouts and PullToRefreshStikyScrollView use;
// the home and theme screens call only ScrollView's own members on it (fullScroll, scrolling).
package com.emilsjolander.components.StickyScrollViewItems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Children tagged sticky scroll away like any other child here, whereas the library pins them at
 * the top.
 */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
