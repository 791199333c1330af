/*
 * Binds product search results. Each row shows a title, a member price, a struck-through market
 * price, a favour count with a like icon chosen by isFavour, a first-free tag and a cover image.
 * setProducts only replaces the list reference. getView reads the row's Product on every bind and
 * sets each view's state in both branches, so a recycled row keeps no earlier product's tag, icon
 * or image.
 */
package com.pelvivel.geekmall.category.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.views.RecyclerImageView;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    private List<Product> products;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * No change notification is sent here; the caller must trigger the refresh.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Returns null for a null or empty list; any other out-of-range position throws from List.get.
     */
    public Product getProduct(int position) {
        return products != null && products.size() != 0 ? products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ProductViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.search_product_item, null);
            viewHolder.title = (android.widget.TextView) convertView.findViewById(R.id.title);
            viewHolder.price = (android.widget.TextView) convertView.findViewById(R.id.price);
            viewHolder.likeNum = (android.widget.TextView) convertView
                    .findViewById(R.id.like_num);
            viewHolder.oldPrice = (android.widget.TextView) convertView
                    .findViewById(R.id.oldPrice);
            viewHolder.isFirstTag = (android.widget.TextView) convertView
                    .findViewById(R.id.isFirst);
            viewHolder.cover = (RecyclerImageView) convertView.findViewById(R.id.cover);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        // Only the value 1 shows the tag; any other value hides it.
        if (products.get(position).getIsFirstFree() == 1) {
            viewHolder.isFirstTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isFirstTag.setVisibility(View.GONE);
        }

        // Re-applied on every bind. The strike-through flag is added to the paint's other flags,
        // such as anti-aliasing.
        viewHolder.oldPrice.setPaintFlags(viewHolder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Prices are joined to the currency sign exactly as Product returns them, with no rounding
        // or formatting.
        viewHolder.oldPrice.setText("￥" + products.get(position).getMarketPrice());
        viewHolder.title.setText(products.get(position).getDisplayName());
        viewHolder.price.setText("￥" + products.get(position).getMemberPrice());
        // Prefixing an empty string turns the count into text, so the CharSequence overload of
        // setText is used instead of the int overload, which expects a string resource id.
        viewHolder.likeNum.setText("" + products.get(position).getFavourCount());

        if (!TextUtils.isEmpty(products.get(position).getImgUrl())) {
            String imgUrl = products.get(position).getImgUrl();

            // Relative paths get the upload base prepended; anything starting with "http" is
            // loaded as it is.
            if (!imgUrl.startsWith("http")) {
                imgUrl = "http://www.store.example/upload" + imgUrl;
            }

            // Decodes to a center-cropped square 160dp on each side, in RGB_565 at 2 bytes per
            // pixel instead of 4, so a 320 by 320 target takes 204,800 bytes rather than 409,600.
            // NO_CACHE and NO_STORE make Picasso skip reading from and writing to its memory
            // cache, so each bind loads the image again.
            ImageLoader.getInstance(context).getPicasso().load(imgUrl)
                    .resize(DensityUtils.dpToPx(context, 160f),
                            DensityUtils.dpToPx(context, 160f)).centerCrop().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy
                            .NO_STORE).config(Bitmap.Config.RGB_565).placeholder(R.drawable.product_list_default).into(viewHolder.cover);
        } else {
            // Cancels any load pending for the recycled cover before it shows the default image.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(viewHolder.cover);
            viewHolder.cover.setImageResource(R.drawable.product_list_default);
        }

        // An isFavour value of 1 puts the pressed like icon to the left of the count; any other
        // value puts the gray one there.
        if (products.get(position).getIsFavour() == 1) {
            viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds
                    (R.drawable.like_icon_pressed, 0, 0, 0);
        } else {
            viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_gray,
                    0, 0,
                    0);
        }

        return convertView;
    }

    private static class ProductViewHolder {
        RecyclerImageView cover;
        android.widget.TextView title;
        android.widget.TextView price;
        android.widget.TextView likeNum;
        android.widget.TextView oldPrice;
        android.widget.TextView isFirstTag;
    }
}
