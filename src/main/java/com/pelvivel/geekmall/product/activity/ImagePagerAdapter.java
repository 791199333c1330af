/*
 * Pages through product images in ImageViewActivity. It creates a new ImageView for each page and
 * removes it when the pager discards that page. The list from setImages is kept by reference, and
 * the pager sees a change only after notifyDataSetChanged.
 */
package com.pelvivel.geekmall.product.activity;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.GoodsImages;
import com.pelvivel.geekmall.crypto.ImageLoader;

import java.util.List;

/**
 * One full-screen image per GoodsImages; tapping a page closes the viewer.
 */
class ImagePagerAdapter extends PagerAdapter {

    final ImageViewActivity activity;
    private List<GoodsImages> images;

    ImagePagerAdapter(ImageViewActivity activity) {
        this.activity = activity;
    }

    void setImages(List<GoodsImages> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is its own key, because instantiateItem returns the ImageView it added.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are not reused: every page gets a fresh view and a fresh click listener.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new ImageCloseClickListener(activity));
        String url = images.get(position).getImgUrl();
        // An empty url leaves the page blank, without the placeholder.
        if (!TextUtils.isEmpty(url)) {
            // Relative image paths are served from the upload host
            if (!url.startsWith("http")) {
                url = "http://www.shop.example/shop-upload" + url;
            }
            ImageLoader.getInstance(activity).getPicasso().load(url)
                    .placeholder(R.drawable.product_detail_default).into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
