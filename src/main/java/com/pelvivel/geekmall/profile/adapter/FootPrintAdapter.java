/*
 * Feeds FootPrintActivity's pull-to-refresh grid of viewed goods with the same profile_goods_item
 * cells as FavorAdapter, reusing that adapter's view holder and cover loader. The activity passes
 * its list in with setData. Every notifyDataSetChanged calls back to the activity's
 * updateCheckState, and getView reads the grid's choice mode and checked positions, so edit mode
 * shows a check mark on each cell.
 */
package com.pelvivel.geekmall.profile.adapter;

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
import com.pelvivel.geekmall.bean.FootPrintProduct;
import com.pelvivel.geekmall.profile.activity.FootPrintActivity;

import java.util.List;

/**
 * The footprints' grid cells, drawn like the favourites' (FavorAdapter).
 */
public class FootPrintAdapter extends BaseAdapter {
    private FootPrintActivity activity;
    /**
     * Read on every getView for the choice mode and the checked positions.
     */
    private PullToRefreshGridView gridView;
    /**
     * Null before setData; getCount then reports zero, while getFootPrint and getView expect a
     * list.
     */
    private List<FootPrintProduct> footPrints;

    public FootPrintAdapter(FootPrintActivity footPrintActivity, PullToRefreshGridView pullToRefreshGridView) {
        activity = footPrintActivity;
        gridView = pullToRefreshGridView;
    }

    /**
     * Keeps the list reference as given. A null list counts as zero cells.
     */
    public void setData(List<FootPrintProduct> list) {
        footPrints = list;
    }

    /**
     * Brings the activity's select-all box and delete button up to date with every redraw.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        activity.updateCheckState();
    }

    @Override
    public int getCount() {
        return footPrints == null ? 0 : footPrints.size();
    }

    @Override
    public Object getItem(int position) {
        return getFootPrint(position);
    }

    /**
     * Returns the entry at position from the list the activity passed in; getItem hands out the
     * same object.
     */
    public FootPrintProduct getFootPrint(int position) {
        return footPrints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when entries are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavorAdapter.GoodsViewHolder holder;
        // A recycled cell keeps its FavorAdapter.GoodsViewHolder in the tag, so only a new cell is
        // inflated and has its views looked up.
        if (convertView == null) {
            holder = new FavorAdapter.GoodsViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.profile_goods_item, parent, false);
            holder.coverView = (ImageView) convertView.findViewById(R.id.cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (FavorAdapter.GoodsViewHolder) convertView.getTag();
        }
        FootPrintProduct footPrint = footPrints.get(position);
        holder.titleView.setText(footPrint.getGoodsName());
        holder.priceView.setText("￥" + footPrint.getMemberPrice());
        GridView grid = gridView.getRefreshableView();
        // In multiple-choice mode each cell shows its checked state taken from the inner GridView;
        // otherwise the mark is GONE, so a recycled cell drops any old mark.
        if (grid.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setImageResource(grid.isItemChecked(position) ? R.drawable.select_product : R.drawable.unselect_product);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        // Same loading rules as the favourites: an empty address shows the placeholder, and a
        // relative path gets the upload host in front.
        FavorAdapter.loadCover(activity, footPrint.getImgUrl(), holder.coverView);
        return convertView;
    }
}
