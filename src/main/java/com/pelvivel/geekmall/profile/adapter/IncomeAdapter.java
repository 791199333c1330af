/*
 * Feeds a sticky-header list of the agent's income entries. The activity passes in its list with
 * setData. getView draws each row's text, time and signed, coloured amount. The StickyListHeaders
 * library calls getHeaderId to group rows and getHeaderView to draw each group's month. Both
 * header methods read the entry's months string, and only adjacent rows with the same id share a
 * header, so the rows should arrive ordered by month.
 */
package com.pelvivel.geekmall.profile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Income;
import com.pelvivel.geekmall.crypto.DateFormatUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The agent's income entries, under a sticky header per month ("yyyy-MM" of each entry).
 */
public class IncomeAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    /**
     * Null before setData; getCount then reports zero, while the other methods expect a list.
     */
    private List<Income> incomes;

    public IncomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list reference as given. A null list counts as zero rows.
     */
    public void setData(List<Income> list) {
        incomes = list;
    }

    @Override
    public int getCount() {
        return incomes == null ? 0 : incomes.size();
    }

    @Override
    public Object getItem(int position) {
        return incomes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeViewHolder holder;
        if (convertView == null) {
            holder = new IncomeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.income_item, parent, false);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (IncomeViewHolder) convertView.getTag();
        }
        Income income = incomes.get(position);
        holder.contentView.setText(income.getContent());
        // A createTime of 0 or below shows an empty time instead of a formatted one.
        holder.timeView.setText(income.getCreateTime() > 0 ? DateFormatUtils.format(income.getCreateTime()) : "");
        // An income is added to the agent's money and an outcome taken from it.
        if (income.isTrueCut()) {
            holder.priceView.setText("+" + income.getCutPrice());
            holder.priceView.setTextColor(context.getResources().getColor(R.color.pink));
        } else {
            holder.priceView.setText("-" + income.getCutPrice());
            holder.priceView.setTextColor(context.getResources().getColor(R.color.content_black));
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Headers are reused like rows, and the cast below relies on the income_header layout
        // being a single TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.income_header, parent, false);
        }
        // An empty months value, or one shorter than seven characters, is shown as it is. Longer
        // ones are read by fixed places: characters 0 to 3 give the year and 5 to 6 the month.
        String months = incomes.get(position).getMonths();
        // "2016-03" shows as 2016年03月.
        if (!TextUtils.isEmpty(months) && months.length() >= 7) {
            ((TextView) convertView).setText(months.substring(0, 4) + "年" + months.substring(5, 7) + "月");
        } else {
            ((TextView) convertView).setText(months);
        }
        return convertView;
    }

    /**
     * Rows of one month share a header: the id is the month as the number yyyyMM (0 without one).
     */
    @Override
    public long getHeaderId(int position) {
        String months = incomes.get(position).getMonths();
        if (TextUtils.isEmpty(months)) {
            return 0;
        }
        // Non-digits are dropped, so the separator doesn't matter: both "2016-03" and "2016/03"
        // give 201603.
        String digits = months.replaceAll("[^0-9]", "");
        // Fewer than six digits cannot form yyyyMM. For example, "16-3" gives 163, which falls
        // back to 0 like a missing month.
        if (digits.length() < 6) {
            return 0;
        }
        // Only the first six digits count, so "2016-03-15" still gives 201603 and stays in its
        // month's group.
        return Long.parseLong(digits.substring(0, 6));
    }

    private static class IncomeViewHolder {
        TextView contentView;
        TextView timeView;
        TextView priceView;
    }
}
