/*
 * Displays a logistics record handed over in the intent: the company and waybill go in two labels
 * and the trace lines go through LogisticsAdapter. Nothing is fetched here, so the screen shows
 * only what the caller passed.
 */
package com.pelvivel.geekmall.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.model.LogisticsData;
import com.pelvivel.geekmall.order.adapter.LogisticsAdapter;

/**
 * 物流详情：the company, waybill number and whole trace of the "logistics" extra, newest first.
 */
public class LogisticsActivity extends BaseActivity {

	LogisticsData.Logistics logistics;
	LogisticsAdapter adapter;
	ListView listView;
	TextView companyText;
	TextView numberText;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_logistics_activity);
		findViewById(R.id.back).setOnClickListener(new LogisticsBackListener(this));
		companyText = (TextView) findViewById(R.id.logistics_company);
		numberText = (TextView) findViewById(R.id.logistics_number);
		emptyView = (TextView) findViewById(R.id.logistics_empty);
		listView = (ListView) findViewById(R.id.logistics_list);
		adapter = new LogisticsAdapter(this);
		listView.setAdapter(adapter);

		// The detail screen passes whatever it holds, which is null before its logistics reply.
		logistics = (LogisticsData.Logistics) getIntent().getSerializableExtra("logistics");
		if (logistics != null) {
			// A null company or number is shown as an empty value inside the formatted label, not
			// as the text "null".
			companyText.setText(getString(R.string.order_logistics_company, logistics.getCompany() == null ? "" : logistics.getCompany()));
			numberText.setText(getString(R.string.order_logistics_number, logistics.getNumber() == null ? "" : logistics.getNumber()));
			adapter.setLogistics(logistics.getLogisticsData());
			adapter.notifyDataSetChanged();
		}
		// Covers both a null extra and a record with no trace lines, since either leaves the
		// adapter empty.
		emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
