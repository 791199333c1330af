/*
 * Backs a grid of selectable goods specs, one display name per cell. getView styles each cell from
 * the grid's own check state. Checked cells get a pink button with white text, and unchecked cells
 * get pink text on the spec button. The grid is passed in through the constructor.
 */
package com.pelvivel.geekmall.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.GoodsSpec;
import com.pelvivel.geekmall.views.GridViewForScrollView;

import java.util.List;

public class GoodsSpecAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsSpec> specs;
    /**
     * Must be the same grid this adapter is attached to, since check state is read from it by
     * position.
     */
    private GridViewForScrollView gridView;
    
    public GoodsSpecAdapter(Context context, GridViewForScrollView gridView) {
        this.context = context;
        this.gridView = gridView;
    }
    
    public void setSpecs(List<GoodsSpec> specs) {
        // Keeps the list by reference without notifying; call notifyDataSetChanged for cells to
        // refresh.
        this.specs = specs;
    }
    
    @Override
    public int getCount() {
        return specs == null ? 0 : specs.size();
    }

    @Override
    public GoodsSpec getItem(int position) {
        return specs == null ? null : specs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SpecViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.size_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpecViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(specs.get(position).getDisplayName());
        
        // Cells are only restyled in single-choice mode; in other modes a recycled cell keeps the
        // styling it already had.
        if (gridView.getChoiceMode() == GridView.CHOICE_MODE_SINGLE) {
            // Styling is set only when getView runs, so a change in the checked item shows once
            // the affected cells are rebound.
            if (gridView.isItemChecked(position)) {
                viewHolder.name.setBackgroundResource(R.drawable.btn_pink_normal);
                viewHolder.name.setTextColor(Color.WHITE);
            } else {
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.pink));
                viewHolder.name.setBackgroundResource(R.drawable.btn_spec_normal);
            }
        }
        
        return convertView;
    }
    
    private static class SpecViewHolder {
        
        TextView name;
        
    }

}
