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
    public Object getItem(int i) {
        return getLogisticsAt(i);
    }

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    public void setLogistics(List<LogisticsData> logistics) {
        this.logistics = logistics;
    }

    @Override
    public int getCount() {
        return logistics == null ? 0 : logistics.size();
    }

    /**
     * Returns null for a null or empty list. In a non-empty list an out-of-range index still
     * throws from List.get. getItem goes through this.
     */
    public LogisticsData getLogisticsAt(int i) {
        if (logistics == null || logistics.isEmpty()) return null;
        return logistics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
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
        // Reads the list directly and relies on i being below getCount.
        viewHolder.contextView.setText(logistics.get(i).getContext());
        viewHolder.timeView.setText(logistics.get(i).getFtime());

        // Row 0 is drawn as the current entry, with its own icon and pink text. Every other row
        // sets the icon and colours back, because a recycled view may carry row 0's styling.
        if (i == 0) {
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
