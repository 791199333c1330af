/*
 * Supplies a banner pager with one ImageView per advertisement, built once in setAdvertisements
 * and kept in imageViews, the state that getCount and instantiateItem both read. instantiateItem
 * takes the view at a position, gives it a click listener, and has Picasso load the
 * advertisement's image with a placeholder. It then attaches the view to the container. Until
 * setAdvertisements runs, the count is 0 and no page is created.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Advertisement;
import com.pelvivel.geekmall.crypto.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    Context context;
    List<Advertisement> advertisements;
    private List<ImageView> imageViews;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must be non-null, since its size is read at once; each call replaces every
     * ImageView, so earlier views are no longer handed out.
     */
    public void setAdvertisements(List<Advertisement> advertisements) {
        this.advertisements = advertisements;
        imageViews = new ArrayList<>();
        for (int i = 0; i < this.advertisements.size(); i++) {
            ImageView imageView = new ImageView(this.context);
            imageViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        if (imageViews != null) {
            return imageViews.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the key, so identity is the whole test.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView itemView = null;
        // Before setAdvertisements there is no view to give, and getCount is 0 then anyway.
        if (imageViews == null) {
            return itemView;
        }
        itemView = imageViews.get(position);
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        itemView.setOnClickListener(new BannerItemClickListener(this , position));
        if (!TextUtils.isEmpty(advertisements.get(position).getImgUrl())) {
            String imageUrl = advertisements.get(position).getImgUrl();
            // Relative image paths are resolved against the upload server
            if (!imageUrl.startsWith("http")) {
                imageUrl = "http://www.store.example/store-upload" + imageUrl;
            }
            ImageLoader.getInstance(context).getPicasso().load(imageUrl).placeholder(R.drawable.home_banner_default).into(itemView);
        }
        // The same ImageView is handed out again for its position and may still have a parent;
        // adding a view that already has one throws IllegalStateException.
        container.removeView(itemView);
        container.addView(itemView);
        return itemView;
    }
}
