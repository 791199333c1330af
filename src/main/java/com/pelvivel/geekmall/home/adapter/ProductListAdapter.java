/*
 * Binds Product records to product_item rows for a product list. Each row shows a first-free
 * label, a struck-through ￥ market price, the display name, a ￥ member price and a square cover.
 * The caller sets the list with setProducts, and getView reads the item at each position into a
 * new or recycled row whose child views are cached in a holder tag. Covers load through the shared
 * Picasso instance at a fixed 160 dp square.
 */
package com.pelvivel.geekmall.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.views.RecyclerImageView;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    private Context context;
    private List<Product> products;

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The reference is stored as given. The list redraws only after notifyDataSetChanged.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a row before a list exists.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Null when there is no list. An out-of-range position throws from List.get.
        return products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductListViewHolder productListViewHolder;
        // A new row inflates the layout and finds each child once. A recycled row takes the holder
        // from its tag.
        if (convertView == null) {
            productListViewHolder = new ProductListViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.product_item, null);
            productListViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            productListViewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            productListViewHolder.isFirstView = (TextView) convertView.findViewById(R.id.isFirst);
            productListViewHolder.oldPriceView = (TextView) convertView.findViewById(R.id.oldPrice);
            productListViewHolder.coverView = (RecyclerImageView) convertView.findViewById(R.id.cover);
            convertView.setTag(productListViewHolder);
        } else {
            productListViewHolder = (ProductListViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches, so a recycled row never shows a first-free label
        // left over from another item.
        if (products.get(position).getIsFirstFree() == 1) {
            productListViewHolder.isFirstView.setVisibility(View.VISIBLE);
        } else {
            productListViewHolder.isFirstView.setVisibility(View.GONE);
        }
        // OR-ing in the strike-through bit keeps the other paint flags. Applying it again on a
        // recycled row changes nothing, since the bit is already set.
        productListViewHolder.oldPriceView.setPaintFlags(productListViewHolder.oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        productListViewHolder.oldPriceView.setText("￥" + products.get(position).getMarketPrice());
        productListViewHolder.titleView.setText(products.get(position).getDisplayName());
        productListViewHolder.priceView.setText("￥" + products.get(position).getMemberPrice());
        if (!TextUtils.isEmpty(products.get(position).getImgUrl())) {
            String url = products.get(position).getImgUrl();
            if (!url.startsWith("http")) {
                // A relative image path is prefixed with the upload host. Paths starting with http
                // stay as they are.
                url = "http://www.shop.example/shop-upload" + products.get(position).getImgUrl();
            }
            // Decoded to a 160 by 160 dp square and center-cropped, so non-square sources are
            // trimmed on their longer side. The memory cache is skipped both ways.
            ImageLoader.getInstance(context).getPicasso()
                    .load(url)
                    .resize(DensityUtils.dpToPx(context, 160.0F), DensityUtils.dpToPx(context, 160.0F))
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.product_list_default)
                    .into(productListViewHolder.coverView);
        } else {
            // The view's pending request is cancelled before the default is set, so a late image
            // for an earlier item cannot replace it.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(productListViewHolder.coverView);
            productListViewHolder.coverView.setImageResource(R.drawable.product_list_default);
        }
        return convertView;
    }

    private static class ProductListViewHolder {
        TextView titleView;
        TextView priceView;
        TextView isFirstView;
        TextView oldPriceView;
        RecyclerImageView coverView;
    }
}
