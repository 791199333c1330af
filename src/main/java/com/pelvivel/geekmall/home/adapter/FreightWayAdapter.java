/*
 * Lists DistributionWay delivery options as rows. Each row has a postage label and a select icon.
 * Selection is not stored here: each bind asks the ListView given to the constructor whether that
 * position is checked. The caller supplies the options through setDistributionWays.
 */
package com.pelvivel.geekmall.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.model.DistributionWay;

import java.util.List;

public class FreightWayAdapter extends BaseAdapter {
    private Context context;

    /**
     * Used only for isItemChecked, so the list's own choice mode and checked positions decide
     * which icon each row gets.
     */
    private ListView listView;

    private List<DistributionWay> distributionWays;

    public FreightWayAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * Stores the reference only. Call notifyDataSetChanged afterwards so the rows reflect it.
     */
    public void setDistributionWays(List<DistributionWay> distributionWays) {
        this.distributionWays = distributionWays;
    }

    @Override
    public int getCount() {
        return distributionWays == null ? 0 : distributionWays.size();
    }

    @Override
    public Object getItem(int position) {
        return getDistributionWayAt(position);
    }

    public DistributionWay getDistributionWayAt(int position) {
        // Null while nothing is set. An out-of-range position throws from List.get.
        return distributionWays == null ? null : distributionWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreightViewHolder holder;
        // New rows inflate freight_item and cache two child views. Recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            holder = new FreightViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.freight_item, null);
            holder.freightPriceView = (TextView) convertView.findViewById(R.id.freight_price);
            holder.selectView = (ImageView) convertView.findViewById(R.id.select);
            convertView.setTag(holder);
        } else {
            holder = (FreightViewHolder) convertView.getTag();
        }

        // Only types 1 and 2 write the label. For example, type 2 with postage 10 shows EMS 10元.
        if (distributionWays.get(position).getType() == 1) {
            holder.freightPriceView.setText("快递 "+distributionWays.get(position).getPostage()+"元");
        } else if (distributionWays.get(position).getType() == 2) {
            holder.freightPriceView.setText("EMS "+distributionWays.get(position).getPostage()+"元");
        }

        // The icon is chosen again on every bind. After the checked position changes and the list
        // redraws, each row shows the current state.
        if (listView.isItemChecked(position)) {
            holder.selectView.setBackgroundResource(R.drawable.select_product);
        } else {
            holder.selectView.setBackgroundResource(R.drawable.unselect_product);
        }

        return convertView;
    }

    private static class FreightViewHolder {
        TextView freightPriceView;
        ImageView selectView;
    }
}
