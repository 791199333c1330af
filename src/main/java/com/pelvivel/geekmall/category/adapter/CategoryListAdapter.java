/*
 * Shows each top-level category as a row with its name, a cover image and a grid of its children.
 * Each bind gives the row's grid a new CategoryWordsAdapter over that category's children and a
 * CategoryItemClickListener tied to the row's position. That listener calls back into
 * openSearchResult, which starts SearchGoodsResultActivity. The categories list is package-visible
 * so the listener can read it.
 */
package com.pelvivel.geekmall.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Category;
import com.pelvivel.geekmall.category.activity.SearchGoodsResultActivity;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.views.GridViewForScrollView;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible because CategoryItemClickListener indexes it by row position.
     */
    List<Category> categories;

    public CategoryListAdapter(Context context, List<Category> categories) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new CategoryViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.search_category_item, null);
            viewHolder.gridView = (GridViewForScrollView) convertView
                    .findViewById(R.id.grid_view);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.cover);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(categories.get(position).getDisplayName());

        // Rebuilt on every bind because a recycled row may still hold another category's children.
        CategoryWordsAdapter wordsAdapter = new CategoryWordsAdapter(context,
                categories.get(position).getChildren());
        viewHolder.gridView.setAdapter(wordsAdapter);

        if (!TextUtils.isEmpty(categories.get(position).getImgUrl())) {
            String coverImgUrl = categories.get(position).getImgUrl();

            // Relative paths get the upload base prepended; values that already start with "http",
            // "https" included, are loaded as they are.
            if (!coverImgUrl.startsWith("http")) {
                coverImgUrl = "http://www.store.example/upload" + coverImgUrl;
            }

            ImageLoader.getInstance(context).getPicasso().load(coverImgUrl)
                    .into(viewHolder.cover);
        } else {
            // Cancels any load still pending for this recycled ImageView, so an earlier row's
            // image cannot arrive late, and then clears the view.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(viewHolder.cover);
            viewHolder.cover.setImageDrawable(null);
        }

        // Replaced on every bind so the listener's position matches the row now shown.
        viewHolder.gridView.setOnItemClickListener(new CategoryItemClickListener(this, position));

        return convertView;
    }

    private static class CategoryViewHolder {
        GridViewForScrollView gridView;
        ImageView cover;
        TextView name;
    }

    /**
     * Passes the chosen child's id and name as the "categoryId" and "title" extras of the started
     * activity.
     */
    final void openSearchResult(String categoryId, String title) {
        Intent intent = new Intent(context,
                SearchGoodsResultActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
