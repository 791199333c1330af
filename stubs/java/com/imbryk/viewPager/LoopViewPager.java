// Stand-in for com.imbryk.viewPager.LoopViewPager (outside code no registry serves): a support-v4
// ViewPager with the constructors layouts use; ImageViewActivity and its CirclePageIndicator call
// only ViewPager's own members (setAdapter, setCurrentItem, setOnPageChangeListener). Pages do not
// wrap around.
package com.imbryk.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
