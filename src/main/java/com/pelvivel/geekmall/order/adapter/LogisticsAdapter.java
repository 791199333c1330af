/*
 * Shows a list of logistics tracking entries, each with its text and time, and highlights the
 * first entry in pink with the current icon while the rest use the normal icon and black text. The
 * list comes from setLogistics, a null list gives no rows, and recycled rows keep their child
 * views in a holder tag.
 */
package com.pelvivel.geekmall.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.LogisticsData;

import java.util.List;

/**
 * Module:    物流消息
 */
public class LogisticsAdapter extends BaseAdapter {

    private Context context;
    private List<LogisticsData> logistics;

    @Override
    public Object getItem(int position) {
        return getLogisticsAt(position);
    }

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the reference as given and does not notify observers; count and binding read it on
     * each call.
     */
    public void setLogistics(List<LogisticsData> logistics) {
        this.logistics = logistics;
    }

    @Override
    public int getCount() {
        return logistics == null ? 0 : logistics.size();
    }

    public LogisticsData getLogisticsAt(int position) {
        // Returns null for a null or empty list; for a non-empty list an out-of-range position
        // throws from List.get.
        if (logistics == null || logistics.isEmpty()) return null;
        return logistics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LogisticsViewHolder viewHolder;
        if (view == null) {
            viewHolder = new LogisticsViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.logistics_item, null);
            viewHolder.contextView = (TextView) view.findViewById(R.id.context);
            viewHolder.timeView = (TextView) view.findViewById(R.id.time);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LogisticsViewHolder) view.getTag();
        }
        // Reads the list directly and relies on position being below getCount.
        viewHolder.contextView.setText(logistics.get(position).getContext());
        viewHolder.timeView.setText(logistics.get(position).getFtime());

        // Both branches set the icon and both colours, so a recycled row that was once first never
        // keeps the pink style at another position.
        if (position == 0) {
            viewHolder.iconView.setBackgroundResource(R.drawable.logistics_current_icon);
            viewHolder.contextView.setTextColor(context.getResources().getColor(R.color.pink));
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.pink));
        } else {
            viewHolder.iconView.setBackgroundResource(R.drawable.logistics_icon);
            viewHolder.contextView.setTextColor(context.getResources().getColor(R.color.content_black));
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.content_black));
        }

        return view;
    }

    private static class LogisticsViewHolder {
        private TextView contextView;
        private TextView timeView;
        private ImageView iconView;
    }
}
