/*
 * Binds a list of themes to list rows, showing each theme's title and a cover image loaded through
 * Picasso. The list comes from setThemes and is read on every bind, with a null list giving zero
 * rows. Recycled rows keep their child views in a holder stored as the view's tag, so view lookups
 * happen once per inflated row.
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
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Theme;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class ThemeAdapter extends BaseAdapter {

    private Context context;
    private List<Theme> themes;

    public ThemeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given reference as is and does not notify observers, so a redraw depends on the
     * caller.
     */
    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    @Override
    public int getCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; otherwise an index outside the list throws from List.get.
        return themes == null ? null : themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ThemeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.store_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.saleOffView = (TextView) convertView.findViewById(R.id.sale_off);
            viewHolder.remainTimeView = (TextView) convertView.findViewById(R.id.remain_time);
            viewHolder.likesView = (TextView) convertView.findViewById(R.id.likes);
            viewHolder.coverView = (ImageView) convertView.findViewById(R.id.cover);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ThemeViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(themes.get(position).getTitle());
        if (!TextUtils.isEmpty(themes.get(position).getImgUrl())) {
            String sourceUrl = themes.get(position).getImgUrl();
            // Paths starting with http are used unchanged, and any other path gets a fixed base
            // URL prefixed, so a path /a.jpg becomes the base followed by /a.jpg.
            String finalUrl = sourceUrl.startsWith("http") ? sourceUrl : "http://cdn.example/uploads" + themes.get(position).getImgUrl();
            // Skips Picasso's memory cache for both reading and writing, decodes to RGB_565 at two
            // bytes per pixel, and fit scales the image to the cover view's size.
            ImageLoader.getInstance(context).getPicasso()
                    .load(finalUrl)
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.home_banner_default)
                    .into(viewHolder.coverView);
        } else {
            // Cancelling first keeps a pending load for a previous theme in this recycled view
            // from overwriting the default image.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(viewHolder.coverView);
            viewHolder.coverView.setImageResource(R.drawable.home_banner_default);
        }
        return convertView;
    }

    private static class ThemeViewHolder {
        TextView titleView;
        TextView saleOffView;
        TextView remainTimeView;
        TextView likesView;
        ImageView coverView;
    }
}
