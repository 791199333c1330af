/*
 * Shows brand logos, one image per brand, loaded through the shared Picasso instance from
 * ImageLoader. The brand list is fixed at construction. getCount and the lookups use the list
 * directly, so it must not be null.
 */
package com.pelvivel.geekmall.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Brand;
import com.pelvivel.geekmall.crypto.ImageLoader;

import java.util.List;

public class HotBrandAdapter extends BaseAdapter {
    private Context context;
    private List<Brand> brands;
    private final LayoutInflater inflater;

    public HotBrandAdapter(Context context, List<Brand> brands) {
        this.brands = brands;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of the brand's id, so a brand keeps its item id wherever it sits in the
        // list.
        return brands.get(position).getId().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotBrandViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hot_brand_list_item, parent, false);
            viewHolder = new HotBrandViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.brand_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotBrandViewHolder) convertView.getTag();
        }

        Brand brand = this.brands.get(position);

        // Unlike the category and product adapters, this one always prepends the upload base, so
        // getImgUrl must return a relative path. The placeholder shows until the load finishes.
        if (!TextUtils.isEmpty(brand.getImgUrl())) {
            ImageLoader.getInstance(context).getPicasso()
                    .load("http://www.store.example/upload" + brand.getImgUrl())
                    .placeholder(R.drawable.product_small_default)
                    .into(viewHolder.icon);
        } else {
            // Cancels any load pending for this recycled view before it shows the default image,
            // so a late result cannot replace it.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(viewHolder.icon);
            viewHolder.icon.setImageResource(R.drawable.product_small_default);
        }

        return convertView;
    }

    static class HotBrandViewHolder {
        ImageView icon;
    }
}
