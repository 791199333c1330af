/*
 * Lists a category's children in the grid inside a CategoryListAdapter row, one display-name label
 * per child. A null children list gives an empty grid, and item ids are simply positions.
 */
package com.pelvivel.geekmall.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Category;

import java.util.List;

public class CategoryWordsAdapter extends BaseAdapter {
    private Context context;
    private List<Category> categories;

    public CategoryWordsAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories == null ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryWordsViewHolder viewHolder;

        // Inflates and looks up the label only for a new view; a recycled view reuses the holder
        // kept in its tag.
        if (convertView == null) {
            viewHolder = new CategoryWordsViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.category_words_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryWordsViewHolder) convertView.getTag();
        }

        // Set on every bind, which overwrites whatever text a recycled view showed.
        viewHolder.name.setText(categories.get(position).getDisplayName());

        return convertView;
    }

    private static class CategoryWordsViewHolder {
        TextView name;
    }
}
