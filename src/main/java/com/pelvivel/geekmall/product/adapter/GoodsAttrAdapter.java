/*
 * Lists a product's attributes as name and value pairs. Each row holds a holder kept in the view's
 * tag, and getView fills it from the list given to setAttrs.
 */
package com.pelvivel.geekmall.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.GoodsAttr;

import java.util.List;

public class GoodsAttrAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setAttrs is called; getCount then reports zero rows.
     */
    private List<GoodsAttr> attrs;
    
    public GoodsAttrAdapter(Context context) {
        this.context = context;
    }
    
    public void setAttrs(List<GoodsAttr> attrs) {
        // Keeps the list by reference without notifying; call notifyDataSetChanged for rows to
        // refresh.
        this.attrs = attrs;
    }
    
    @Override
    public int getCount() {
        return attrs == null ? 0 : attrs.size();
    }

    @Override
    public GoodsAttr getItem(int position) {
        return attrs == null ? null : attrs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsAttrViewHolder viewHolder;
        
        if (convertView == null) {
            viewHolder = new GoodsAttrViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.attr_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.value = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsAttrViewHolder) convertView.getTag();
        }
        // Appends a full-width colon to the name, so "Color" shows as "Color：".
        viewHolder.name.setText(attrs.get(position).getAttributeName() + "：");
        viewHolder.value.setText(attrs.get(position).getAttributeValue());
        
        return convertView;
    }
    
    private static class GoodsAttrViewHolder {
        TextView name;
        TextView value;
    }

}
