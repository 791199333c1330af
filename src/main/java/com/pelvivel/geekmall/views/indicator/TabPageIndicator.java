/*
 * Keeps a horizontal LinearLayout of text tabs inside the scroll view. setViewPager takes over the
 * pager's page-change listener and builds the tabs. notifyDataSetChanged rebuilds them from the
 * adapter whenever titles or counts change, since nothing else watches the adapter. A selection
 * comes from a tab tap (through TabClickListener to setCurrentItem) or from a swipe (through
 * onPageSelected), and both end in selectTab, which recolours the tabs and scrolls the chosen one
 * toward the centre.
 */
package com.pelvivel.geekmall.views.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.crypto.DensityUtils;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's getPageTitle. Tapping a tab
 * shows its page; the current page's tab is selected. It takes the pager's page changes, so a
 * listener for them is set here (setOnPageChangeListener) and gets each one.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * ARGB colour with full alpha for the selected tab's text; the other tabs use dark gray.
     */
    private static final int SELECTED_COLOR = 0xFFFF4081;

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Few tabs share the whole width; many scroll.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The tab row wraps its width; with fill-viewport on, a row narrower than the bar is
        // stretched to the bar's width.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Replaces any listener on the pager; other code gets the page events through
        // setOnPageChangeListener here.
        viewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter, e.g. after its titles arrived. */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        // Needs setViewPager first, and the pager's adapter must already be set, or the bar is
        // left with no tabs.
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = DensityUtils.dpToPx(getContext(), 12f);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title gives an empty tab that can still be tapped.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Equal weights split any spare width evenly when the row is stretched. When the tabs
            // overflow, each keeps its wrapped width and the bar scrolls.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // The new tabs start unselected, so the pager's current page is selected again.
        selectTab(viewPager.getCurrentItem());
        requestLayout();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        selectTab(item);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Every child is a TextView added by notifyDataSetChanged, so this cast holds.
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : Color.DKGRAY);
        }
        // An index past the last tab leaves every tab unselected and skips the scroll.
        if (index >= 0 && index < tabLayout.getChildCount()) {
            View tab = tabLayout.getChildAt(index);
            // Scrolls so the tab sits mid-bar. A 1080 px bar and a 200 px tab at 900 px give 900 −
            // 440 = 460. The scroll view keeps the target within its range, so tabs near either
            // end stop at the edge.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes arrive here, so the tabs follow the pager without a tap.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
