/*
 * Binds Product records to rows of the dayrecommend_item layout. The caller supplies the list
 * through setProducts. getView fills either a new or a recycled row from the item at that
 * position, and keeps the row's child views in a holder stored as the view tag. Each row shows the
 * display name, the member price and a struck-through market price. It then shows either a
 * favourite count with a badge or a want count without one. The cover image comes from the Picasso
 * instance of the shared ImageLoader.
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
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class DayRecommendFavourAdapter extends BaseAdapter {
    private Context context;
    private List<Product> products;

    public DayRecommendFavourAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is stored. The list redraws only after the caller invokes
     * notifyDataSetChanged, and later edits to the same list appear on the next bind.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setProducts has run.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProductAt(position);
    }

    public Product getProductAt(int position) {
        // Returns null while no list is set. A position outside the list still throws from
        // List.get.
        return products == null ? null : products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavourViewHolder productViewHolder;
        // A row's first use inflates the layout and looks up each child once. Recycled rows read
        // the same holder back from the tag.
        if (convertView == null) {
            productViewHolder = new FavourViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dayrecommend_item, null);
            productViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            productViewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            productViewHolder.oldPriceView = (TextView) convertView.findViewById(R.id.oldPrice);
            productViewHolder.descView = (TextView) convertView.findViewById(R.id.desc);
            productViewHolder.numberView = (TextView) convertView.findViewById(R.id.number);
            productViewHolder.coverView = (ImageView) convertView.findViewById(R.id.cover);
            productViewHolder.saleView = (ImageView) convertView.findViewById(R.id.sale);
            convertView.setTag(productViewHolder);
        } else {
            productViewHolder = (FavourViewHolder) convertView.getTag();
        }
        // 给oldPriceView加删除线
        productViewHolder.oldPriceView.setPaintFlags(productViewHolder.oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 名字
        productViewHolder.titleView.setText(products.get(position).getDisplayName());
        productViewHolder.priceView.setText(products.get(position).getMemberPrice());
        productViewHolder.oldPriceView.setText(products.get(position).getMarketPrice());
        // Both branches set the badge visibility, so a recycled row never keeps the badge of its
        // earlier item. For example, isCheck 1 with a favourite count of 12 shows 12人收藏 and the
        // badge.
        if (products.get(position).getIsCheck() == 1) {
            productViewHolder.numberView.setText(products.get(position).getFavourNumber() + "人收藏");
            productViewHolder.saleView.setVisibility(View.VISIBLE);
            productViewHolder.saleView.setImageResource(R.drawable.sale_find);
        } else {
            productViewHolder.numberView.setText(products.get(position).getFindWantNumber() + "人想要");
            productViewHolder.saleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(products.get(position).getImgUrl())) {
            String url = products.get(position).getImgUrl();
            // A relative path gets the upload host prepended. Any value starting with http, which
            // includes https, is used unchanged.
            if (!url.startsWith("http")) {
                url = "http://www.shop.example/shop-upload" + products.get(position).getImgUrl();
            }
            // NO_CACHE and NO_STORE keep this image out of Picasso's memory cache for both reads
            // and writes. RGB_565 decodes at two bytes per pixel with no alpha.
            ImageLoader.getInstance(context).getPicasso()
                    .load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.product_home_default)
                    .into(productViewHolder.coverView);
        } else {
            // Cancelling first stops a pending load for this view's earlier item from landing on
            // top of the placeholder.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(productViewHolder.coverView);
            productViewHolder.coverView.setImageResource(R.drawable.product_home_default);
        }

        return convertView;
    }


    private static class FavourViewHolder {
        TextView titleView;
        TextView priceView;
        TextView oldPriceView;
        TextView descView;
        TextView numberView;
        ImageView coverView;
        ImageView saleView;
    }
}
