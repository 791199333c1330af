/*
 * Shows Product records in dayrecommend_item rows, using the holder pattern: views are inflated
 * once and then reused through the tag. Each bind writes the name, ￥-prefixed member and market
 * prices (the market price is struck through), a sold count, and a first-free badge. The cover
 * comes from the shared Picasso instance, downsized and center-cropped to a fixed dp box. The
 * caller supplies the list with setProducts, and getView reads it by position.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.views.RecyclerImageView;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class DayRecommendProductAdapter extends BaseAdapter {
    private Context context;
    private List<Product> products;

    public DayRecommendProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only. The caller must invoke notifyDataSetChanged before the list shows
     * the new items.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        // No list yet means zero rows, so getView is not reached with a null list.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProductAt(position);
    }

    public Product getProductAt(int position) {
        // Null when no list is set. An out-of-range position still throws from List.get.
        return products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder productViewHolder;
        // Inflation and view lookups happen only for new rows. Recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            productViewHolder = new ProductViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dayrecommend_item, null);
            productViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            productViewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            productViewHolder.oldPriceView = (TextView) convertView.findViewById(R.id.oldPrice);
            productViewHolder.descView = (TextView) convertView.findViewById(R.id.desc);
            productViewHolder.numberView = (TextView) convertView.findViewById(R.id.number);
            productViewHolder.coverView = (RecyclerImageView) convertView.findViewById(R.id.cover);
            productViewHolder.saleView = (ImageView) convertView.findViewById(R.id.sale);
            convertView.setTag(productViewHolder);
        } else {
            productViewHolder = (ProductViewHolder) convertView.getTag();
        }
        // 给oldPriceView加删除线
        productViewHolder.oldPriceView.setPaintFlags(productViewHolder.oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 名字
        productViewHolder.titleView.setText(products.get(position).getDisplayName());
        // Both prices get a ￥ prefix. For example, a member price of 59.9 shows as ￥59.9.
        productViewHolder.priceView.setText("￥" + products.get(position).getMemberPrice());
        productViewHolder.oldPriceView.setText("￥" + products.get(position).getMarketPrice());
        if (!TextUtils.isEmpty("" + products.get(position).getSales())) {
            // The sold count is followed by the 人已买 suffix. For example, 30 sales shows 30人已买.
            productViewHolder.numberView.setText(products.get(position).getSales() + "人已买");
        }
        if (!TextUtils.isEmpty(products.get(position).getImgUrl())) {
            String url = products.get(position).getImgUrl();
            // A path without an http prefix is treated as relative and joined to the upload host.
            if (!url.startsWith("http")) {
                url = "http://www.shop.example/shop-upload" + products.get(position).getImgUrl();
            }
            // The target size is 166 by 146 dp, converted by DensityUtils. centerCrop scales the
            // image to fill that box and trims the overflow. The memory cache is skipped both
            // ways, and RGB_565 halves the bytes per pixel.
            ImageLoader.getInstance(context).getPicasso()
                    .load(url)
                    .resize(DensityUtils.dpToPx(context, 166.0F), DensityUtils.dpToPx(context, 146.0F))
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.product_home_default)
                    .into(productViewHolder.coverView);
        } else {
            // Cancelling any pending load before setting the placeholder stops an image for the
            // row's previous item from arriving later.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(productViewHolder.coverView);
            productViewHolder.coverView.setImageResource(R.drawable.product_home_default);
        }
        // A first-free flag of 1 shows the first badge. Any other value hides it, so a recycled
        // row does not keep an earlier badge.
        if (products.get(position).getIsFirstFree() == 1) {
            productViewHolder.saleView.setVisibility(View.VISIBLE);
            productViewHolder.saleView.setImageResource(R.drawable.first);
        } else {
            productViewHolder.saleView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ProductViewHolder {
        TextView titleView;
        TextView priceView;
        TextView oldPriceView;
        TextView descView;
        TextView numberView;
        RecyclerImageView coverView;
        ImageView saleView;
    }
}
