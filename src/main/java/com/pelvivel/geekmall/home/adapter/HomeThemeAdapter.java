/*
 * Shows Theme banners as single-image rows of the home_theme_item layout. The caller supplies the
 * themes with setThemes. getView reuses the cached cover view of a recycled row, or inflates a new
 * one. Each image is loaded through the shared Picasso instance, cropped to the screen width and a
 * fixed height.
 */
package com.pelvivel.geekmall.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Theme;
import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.crypto.ScreenUtils;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class HomeThemeAdapter extends BaseAdapter {
    private Context context;
    private List<Theme> themes;

    public HomeThemeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference. The list updates only after notifyDataSetChanged is called.
     */
    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so getView never touches themes before a list is set.
        return themes == null ? 0 : themes.size();
    }

    @Override
    public Object getItem(int position) {
        return getThemeAt(position);
    }

    public Theme getThemeAt(int position) {
        // Null without a list. Out-of-range positions throw from List.get.
        return themes == null ? null : themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeViewHolder themeViewHolder;
        // Only new rows inflate the layout. Recycled rows read the holder back from their tag.
        if (convertView == null) {
            themeViewHolder = new ThemeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_theme_item, null);
            themeViewHolder.coverView = (ImageView) convertView.findViewById(R.id.cover);
            convertView.setTag(themeViewHolder);
        } else {
            themeViewHolder = (ThemeViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(themes.get(position).getImgUrl())) {
            String url = themes.get(position).getImgUrl();
            // A relative path is joined to the upload host, and only this composed URL is logged.
            // Values starting with http are loaded as given.
            if (!url.startsWith("http")) {
                url = "http://www.shop.example/shop-upload" + themes.get(position).getImgUrl();
                DebugLog.logDebug(HomeThemeAdapter.class, url);
            }

            // Each banner is decoded to the full screen width and 155 dp high, then
            // center-cropped, so every row has the same size whatever the source proportions. The
            // memory cache is bypassed both ways.
            ImageLoader.getInstance(context).getPicasso()
                    .load(url)
                    .resize(ScreenUtils.getScreenWidth(context), DensityUtils.dpToPx(context, 155.0F))
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.product_home_default)
                    .into(themeViewHolder.coverView);
        } else {
            // The pending request for this view is cancelled first, so an earlier theme's image
            // cannot replace the placeholder.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(themeViewHolder.coverView);
            themeViewHolder.coverView.setImageResource(R.drawable.product_home_default);
        }
        return convertView;
    }

    private static class ThemeViewHolder {
        ImageView coverView;
    }
}
