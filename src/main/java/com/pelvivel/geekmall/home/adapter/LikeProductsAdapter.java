/*
 * Shows a list of Product records as like_products_item rows with a title, a ￥ price and a cover
 * image. The caller hands the list to setProducts, and getView binds the item at each position
 * into an inflated or recycled row. Child views are kept in a holder on the row's tag. Images are
 * loaded through the shared ImageLoader's Picasso instance, and the list-style default drawable is
 * used as placeholder.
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
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class LikeProductsAdapter extends BaseAdapter {
    private Context context;
    private List<Product> products;

    public LikeProductsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is kept. Call notifyDataSetChanged for the list to show the new items.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        // Zero rows while the list is null, which keeps getView from running against a missing
        // list.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProductAt(position);
    }

    public Product getProductAt(int position) {
        // Returns null with no list. An index past the end throws from List.get.
        return products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeProductsViewHolder likeProductsViewHolder;
        // New rows inflate and cache their three child views. Recycled rows reuse the holder
        // stored on them.
        if (convertView == null) {
            likeProductsViewHolder = new LikeProductsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.like_products_item, null);
            likeProductsViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            likeProductsViewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            likeProductsViewHolder.coverView = (ImageView) convertView.findViewById(R.id.cover);
            convertView.setTag(likeProductsViewHolder);
        } else {
            likeProductsViewHolder = (LikeProductsViewHolder) convertView.getTag();
        }
        // The title here uses the goods name rather than the display name. The price gets a ￥
        // prefix, for example ￥12.5.
        likeProductsViewHolder.titleView.setText(products.get(position).getGoodsName());
        likeProductsViewHolder.priceView.setText("￥" + products.get(position).getMemberPrice());

        if (!TextUtils.isEmpty(products.get(position).getImgUrl())) {
            String url = products.get(position).getImgUrl();
            if (!url.startsWith("http")) {
                // A path without an http prefix is treated as relative and joined to the upload
                // host.
                url = "http://www.shop.example/shop-upload" + products.get(position).getImgUrl();
            }
            // No resize is requested, so Picasso decodes at the source size. RGB_565 and the
            // skipped memory cache keep memory use down.
            ImageLoader.getInstance(context).getPicasso()
                    .load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.product_list_default)
                    .into(likeProductsViewHolder.coverView);
        } else {
            // The pending request is cancelled before showing the default image, so an older load
            // cannot overwrite it.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(likeProductsViewHolder.coverView);
            likeProductsViewHolder.coverView.setImageResource(R.drawable.product_list_default);
        }
        return convertView;
    }

    private static class LikeProductsViewHolder {
        TextView titleView;
        TextView priceView;
        ImageView coverView;
    }
}
