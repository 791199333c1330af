/*
 * Turns the banner's image list into pager pages. Each page is a fresh ImageView that loads its
 * picture through the app's Picasso instance and opens the viewer when tapped. The banner replaces
 * the images list and calls notifyDataSetChanged, and getItemPosition then makes the pager discard
 * and rebuild every page.
 */
package com.pelvivel.geekmall.views;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.GoodsImages;
import com.pelvivel.geekmall.crypto.ImageLoader;

import java.util.ArrayList;

class ImageBannerAdapter extends PagerAdapter {

    final ImageBanner banner;
    /**
     * Starts empty; ImageBanner.setData replaces it with a non-null copy.
     */
    ArrayList<GoodsImages> images = new ArrayList<>();

    ImageBannerAdapter(ImageBanner banner) {
        this.banner = banner;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt whenever the images are replaced.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(banner.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener keeps this page's position, which becomes the viewer's starting image.
        imageView.setOnClickListener(new ImageBannerClickListener(this, position));
        String url = images.get(position).getImgUrl();
        // An empty or null URL leaves the page blank, with no placeholder shown.
        if (!TextUtils.isEmpty(url)) {
            // Relative image paths are served from the upload host
            if (!url.startsWith("http")) {
                url = "http://www.shop.example/shop-upload" + url;
            }
            ImageLoader.getInstance(banner.getContext()).getPicasso().load(url)
                    .placeholder(R.drawable.product_detail_default).into(imageView);
        }
        // The view itself serves as the page key, which isViewFromObject compares by identity and
        // destroyItem removes.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
