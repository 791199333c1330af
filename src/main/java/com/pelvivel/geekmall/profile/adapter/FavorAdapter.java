/*
 * Feeds LikeActivity's pull-to-refresh grid of favourite goods. The activity hands in its list
 * with setData and then calls notifyDataSetChanged, which also calls back into the activity's
 * updateCheckState. getView reads the grid's choice mode and checked positions directly, so a
 * checked cell only shows its mark after a redraw. loadCover and GoodsViewHolder are shared with
 * FootPrintAdapter, which draws the same cell layout.
 */
package com.pelvivel.geekmall.profile.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.FavorProduct;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.profile.activity.LikeActivity;

import java.util.List;

/**
 * The favourites' grid cells: picture, name and member price; in the grid's multiple-choice
 * (edit) mode each cell shows whether it is checked.
 */
public class FavorAdapter extends BaseAdapter {
    private LikeActivity activity;
    /**
     * Read on every getView to learn whether edit mode is on and which cells are checked.
     */
    private PullToRefreshGridView gridView;
    /**
     * Null until setData is called, which getCount treats as empty; getItem, getProduct, getFavor
     * and getView expect a list.
     */
    private List<FavorProduct> favorProducts;

    public FavorAdapter(LikeActivity likeActivity, PullToRefreshGridView pullToRefreshGridView) {
        activity = likeActivity;
        gridView = pullToRefreshGridView;
    }

    /**
     * Keeps the list reference as given. A null list counts as zero cells.
     */
    public void setData(List<FavorProduct> list) {
        favorProducts = list;
    }

    /**
     * Every redraw follows a change of the data or of the checked cells, so the activity's
     * select-all box and delete button are brought up to date with it.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        activity.updateCheckState();
    }

    @Override
    public int getCount() {
        return favorProducts == null ? 0 : favorProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return getFavor(position);
    }

    /** The favourite at position, as the delete request takes it. */
    public FavorProduct getProduct(int position) {
        return favorProducts.get(position);
    }

    /** The favourite at position, whose goods a tap opens. */
    public FavorProduct getFavor(int position) {
        return favorProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // Only a new cell is inflated and has its four views looked up; a recycled cell brings its
        // holder in its tag.
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.profile_goods_item, parent, false);
            holder.coverView = (ImageView) convertView.findViewById(R.id.cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        FavorProduct favorProduct = favorProducts.get(position);
        holder.titleView.setText(favorProduct.getGoodsName());
        holder.priceView.setText("￥" + favorProduct.getMemberPrice());
        // getRefreshableView gives the plain GridView inside the pull-to-refresh wrapper, and that
        // GridView holds the choice mode and the checked positions.
        GridView grid = gridView.getRefreshableView();
        if (grid.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setImageResource(grid.isItemChecked(position) ? R.drawable.select_product : R.drawable.unselect_product);
        } else {
            // Outside edit mode the mark is set to GONE, so a recycled cell never keeps the mark
            // it had before.
            holder.checkView.setVisibility(View.GONE);
        }
        loadCover(activity, favorProduct.getImgUrl(), holder.coverView);
        return convertView;
    }

    /**
     * Loads a goods picture; a relative path lives on the upload host. An empty address keeps the
     * placeholder.
     */
    static void loadCover(android.content.Context context, String imgUrl, ImageView coverView) {
        if (TextUtils.isEmpty(imgUrl)) {
            // Cancelling matters for recycled cells: a load still running for the cell's previous
            // goods would otherwise replace the placeholder later.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(coverView);
            coverView.setImageResource(R.drawable.product_list_default);
            return;
        }
        String url = imgUrl;
        // Anything starting with http is used as given. Other values are appended right after the
        // upload folder with no separator added, so a path such as "/img/1.jpg" must carry its own
        // leading slash.
        if (!url.startsWith("http")) {
            url = "http://www.shop.example/shop-upload" + imgUrl;
        }
        // RGB_565 decodes with two bytes per pixel instead of four, halving each cover's memory,
        // and the placeholder shows until the picture arrives.
        ImageLoader.getInstance(context).getPicasso()
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.product_list_default)
                .into(coverView);
    }

    /**
     * Holds a cell's four views so a recycled cell skips findViewById; it is package-visible so
     * FootPrintAdapter can reuse it.
     */
    static class GoodsViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView priceView;
        ImageView checkView;
    }
}
