/*
 * Stacks a pager and a bottom-right index label in a FrameLayout and shares them with three
 * helpers. ImageBannerAdapter holds the image list and builds one page per image,
 * ImageBannerPageListener calls showIndex as pages change, and each page's
 * ImageBannerClickListener reads the adapter's list. setData is the only entry point for images
 * here: it replaces the adapter's list and resets the pager and the label together.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.bean.GoodsImages;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page's image pager with a "current/total" mark; tapping an image opens the
 * full-screen viewer at that image.
 */
public class ImageBanner extends FrameLayout {

    final ViewPager pager;
    final TextView indexView;
    final ImageBannerAdapter adapter;

    public ImageBanner(Context context) {
        this(context, null);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        adapter = new ImageBannerAdapter(this);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ImageBannerPageListener(this));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        // This padding is in raw pixels, not dp.
        indexView.setPadding(12, 6, 12, 6);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    /** Shows these images from the first one; null shows none. */
    public void setData(List<GoodsImages> images) {
        // The list is copied, so later changes to the caller's list reach neither the pager nor
        // the viewer.
        adapter.images = images == null ? new ArrayList<GoodsImages>() : new ArrayList<>(images);
        adapter.notifyDataSetChanged();
        // Passing false skips the smooth scroll, so the pager jumps straight back to the first
        // image.
        pager.setCurrentItem(0, false);
        showIndex(0);
    }

    void showIndex(int position) {
        int count = adapter.getCount();
        // Position is zero-based: page 2 of 5 shows "3/5". With no images the label is left empty.
        indexView.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }
}
