/*
 * Lists keyword suggestions by their words text. setKeywords only swaps the list reference and
 * sends no change notification. A null list and an empty list both give zero rows.
 */
package com.pelvivel.geekmall.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Keyword;
import com.pelvivel.geekmall.crypto.DebugLog;

import java.util.List;

public class KeywordListAdapter extends BaseAdapter {
    private List<Keyword> keywords;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    public KeywordListAdapter(Context context) {
        this.context = context;
    }

    public void setKeywords(List<Keyword> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords == null || keywords.isEmpty() ? 0 : keywords.size();
    }

    /**
     * Returns null for a null or empty list; otherwise the position must be in range.
     */
    public Keyword getKeyword(int position) {
        return keywords == null || keywords.isEmpty() ? null : keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeywordViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new KeywordViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.keyword_item, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KeywordViewHolder) convertView.getTag();
        }

        // getView runs only while getCount is above zero, so keywords is not null here.
        if (keywords.get(position) != null) {
            viewHolder.name.setText(keywords.get(position).getWords());
        }

        DebugLog.logDebug(KeywordListAdapter.class, position + "-----");

        return convertView;
    }

    private static class KeywordViewHolder {
        TextView name;
    }
}
