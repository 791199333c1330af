/*
 * Lists logistics company names, one text row per company from the list set by setCompanies. A
 * null list gives no rows, and recycled rows reuse the name view held in the tag.
 */
package com.pelvivel.geekmall.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.LogisticsCompany;

import java.util.List;

/**
 * Module:    物流公司
 */
public class LogisticsCompanyAdapter extends BaseAdapter {

    private Context context;
    private List<LogisticsCompany> companies;

    @Override
    public Object getItem(int position) {
        return getCompanyAt(position);
    }

    public LogisticsCompanyAdapter(Context context) {
        this.context = context;
    }

    public void setCompanies(List<LogisticsCompany> companies) {
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies == null ? 0 : companies.size();
    }

    public LogisticsCompany getCompanyAt(int position) {
        // Null for a null or empty list; otherwise the element at position, with List.get throwing
        // when position is out of range.
        if (companies == null || companies.isEmpty()) return null;
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CompanyViewHolder viewHolder;
        if (view == null) {
            viewHolder = new CompanyViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_dialog, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CompanyViewHolder) view.getTag();
        }
        // Unlike getCompanyAt, this reads the list directly, so it expects a non-null list and a
        // position below getCount.
        viewHolder.nameView.setText(companies.get(position).getName());
        return view;
    }

    private static class CompanyViewHolder {
        private TextView nameView;
    }
}
