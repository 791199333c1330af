/*
 * Collects a return shipment's company and waybill number and sends them for one refund. onCreate
 * reads the current user's id and token, which stay empty when no user is logged in. It builds the
 * company picker from two parallel resource arrays and hooks the company field and submit button
 * to helper listeners that call back into this activity. submitLogistic checks the choice and the
 * typed fields, then hands one comma-joined remark to MallApi, with AddLogisticResultCallback
 * taking the reply.
 */
package com.pelvivel.geekmall.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.LogisticsCompany;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.order.adapter.LogisticsCompanyAdapter;
import com.pelvivel.geekmall.views.MessageDialog;
import com.pelvivel.geekmall.views.SelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写退货物流：the company (from the list that ships with the app; "qita" lets the user type one)
 * and the waybill number of the return of the "refundId" extra's refund.
 */
public class AddLogisticActivity extends BaseActivity implements View.OnClickListener {

	String refundId;
	String userId = "";
	String token = "";
	User user;
	SelectDialog companySelector;
	LogisticsCompanyAdapter companyAdapter;
	/**
	 * submitLogistic shows the no-company message and sends nothing while this is null.
	 */
	LogisticsCompany selectedCompany;
	TextView companyText;
	EditText otherCompanyView;
	EditText numberEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_add_logistic_activity);
		user = GeekApplication.getCurrentUser();
		if (user != null) {
			userId = user.getId();
			token = user.getToken();
		}
		refundId = getIntent().getStringExtra("refundId");

		findViewById(R.id.back).setOnClickListener(this);
		companyText = (TextView) findViewById(R.id.logistic_company);
		otherCompanyView = (EditText) findViewById(R.id.logistic_other_company);
		numberEdit = (EditText) findViewById(R.id.logistic_number);
		companyText.setOnClickListener(new AddLogisticCompanyClickListener(this));
		findViewById(R.id.logistic_submit).setOnClickListener(new AddLogisticSubmitListener(this));

		companyAdapter = new LogisticsCompanyAdapter(this);
		companyAdapter.setCompanies(loadCompanies());
		companySelector = new SelectDialog(this);
		companySelector.setAdapter(companyAdapter);
		companySelector.setSelectListener(new LogisticsCompanySelectListener(this));
	}

	/**
	 * The companies are pairs of code and name from the app's resources, in the same order.
	 */
	List<LogisticsCompany> loadCompanies() {
		String[] codes = getResources().getStringArray(R.array.order_company_codes);
		String[] names = getResources().getStringArray(R.array.order_company_names);
		List<LogisticsCompany> companies = new ArrayList<LogisticsCompany>();
		// Stops at the shorter array, so a code or name without a partner is dropped; with 5 codes
		// and 4 names, 4 companies are made.
		for (int i = 0; i < codes.length && i < names.length; i++) {
			LogisticsCompany company = new LogisticsCompany();
			company.setCode(codes[i]);
			company.setName(names[i]);
			companies.add(company);
		}
		return companies;
	}

	/**
	 * Sends "code,company name,waybill number" as the refund's logistics remark.
	 */
	void submitLogistic() {
		if (selectedCompany == null) {
			new MessageDialog(this, getString(R.string.order_logistic_no_company)).show();
			return;
		}
		String companyName = selectedCompany.getName();
		// For the "qita" entry the typed company replaces the list name, but the code sent is
		// still "qita".
		if (selectedCompany.getCode().equals("qita"))
			companyName = otherCompanyView.getText().toString().trim();
		String number = numberEdit.getText().toString().trim();
		// This check also catches "qita" with nothing typed, which reuses the no-company message.
		if (TextUtils.isEmpty(companyName)) {
			new MessageDialog(this, getString(R.string.order_logistic_no_company)).show();
			return;
		}
		if (TextUtils.isEmpty(number)) {
			new MessageDialog(this, getString(R.string.order_logistic_no_number)).show();
			return;
		}
		// Example: code C, name N and waybill W go out as the single remark "C,N,W"; what follows
		// is left to AddLogisticResultCallback.
		MallApi.getInstance().refundLogistics(this, token, userId, refundId, selectedCompany.getCode() + "," + companyName + "," + number,
				new AddLogisticResultCallback(this), errorListener(""));
	}

	Response.ErrorListener errorListener(String tag) {
		return createErrorListener(tag);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back)
			finish();
	}
}
