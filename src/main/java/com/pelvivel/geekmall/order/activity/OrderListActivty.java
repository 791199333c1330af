/*
 * Shows the signed-in user's orders in a pull-to-refresh expandable list, one group per order,
 * filtered by a status radio group. Every load goes through loadOrders, which sends one page
 * request carrying the current orderStatus and page. OrderListCallback later fills the shared
 * orders list and calls showOrders, and OrderListErrorListener ends the refresh state when a
 * request fails. Filtering and the receipt and cancel callbacks set page, and sometimes
 * orderStatus, before they call loadOrders, so those fields must be right before any reload.
 * onCreate never loads, so the first request comes from onResume.
 */
package com.pelvivel.geekmall.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.model.OrderData.Order;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.order.adapter.OrderListAdapter;
import com.pelvivel.geekmall.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：按状态筛选（0 全部、1 待付款、2 待发货、3 待收货、4 待评价、8 售后），上拉翻页，下拉刷新。
 * The "orderStatus" extra picks the first filter.
 */
public class OrderListActivty extends BaseActivity implements View.OnClickListener {

	/**
	 * Number of orders asked for in every list request.
	 */
	static final int PAGE_SIZE = 10;

	/**
	 * The active filter, 0 or one of the statuses listed above. Each callback compares its own
	 * copy of it against this field to drop stale replies.
	 */
	int orderStatus = 0;
	/**
	 * The 1-based page last requested. OrderListCallback appends later pages and steps this back
	 * when a page comes back empty.
	 */
	int page = 1;
	/**
	 * Stays empty when no user is signed in, but loadOrders stops before any request in that case.
	 */
	String userId = "";
	String token = "";
	User user;
	LoadingDialog loadingDialog;
	ConfirmDialog confirmDialog;
	PullToRefreshExpandableListView refreshView;
	OrderListAdapter adapter;
	/**
	 * The only list the adapter is given. Callbacks clear and refill it in place and never replace
	 * it.
	 */
	final List<Order> orders = new ArrayList<Order>();
	TextView emptyView;
	RadioGroup statusGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list_activity);
		// Both fields point at the base class's dialog, so showing or dismissing either one
		// affects the same dialog.
		loadingDialog = progressDialog;
		confirmDialog = new ConfirmDialog(this);
		// Read only here, so a sign-in while this screen is open is not seen until the activity is
		// created again.
		user = GeekApplication.getCurrentUser();
		if (user != null) {
			userId = user.getId();
			token = user.getToken();
		}
		// An unlisted value is still sent as the filter, but the All button is checked because
		// statusButtonId falls back to it.
		orderStatus = getIntent().getIntExtra("orderStatus", 0);

		findViewById(R.id.back).setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.order_empty);
		refreshView = (PullToRefreshExpandableListView) findViewById(R.id.order_list);
		// BOTH turns on pull-down and pull-up.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		ExpandableListView listView = refreshView.getRefreshableView();
		// Null removes the default group arrow. showOrders expands every group anyway.
		listView.setGroupIndicator(null);
		adapter = new OrderListAdapter(this, new OrderListActionListener(this));
		listView.setAdapter(adapter);
		listView.setOnGroupClickListener(new OrderGroupClickListener(this));
		listView.setOnChildClickListener(new OrderChildClickListener(this));
		refreshView.setOnRefreshListener(new OrderListRefreshListener(this));

		statusGroup = (RadioGroup) findViewById(R.id.order_status_group);
		// The button is checked before the listener is attached, so this first check does not call
		// filterOrders.
		statusGroup.check(statusButtonId(orderStatus));
		statusGroup.setOnCheckedChangeListener(new OrderStatusCheckedListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从详情、评价、售后返回时订单可能已变化，从第一页重新加载
		page = 1;
		// Page 1 clears the list when its reply arrives, so pages appended earlier are not shown
		// twice.
		loadOrders();
	}

	/**
	 * Loads page `page` of the orders with status `orderStatus`. Page 1 replaces the list, a later
	 * page is added to it (OrderListCallback).
	 */
	void loadOrders() {
		// With no user, no request is made. The refresh spinner is stopped so a pull does not
		// hang, and the not-signed-in text replaces the list.
		if (user == null) {
			refreshView.onRefreshComplete();
			emptyView.setText(R.string.order_not_login);
			emptyView.setVisibility(View.VISIBLE);
			return;
		}
		// Closed by OrderListCallback or OrderListErrorListener, whichever one answers.
		loadingDialog.show();
		// The callback keeps the status and page of this request, so it can recognise a reply that
		// arrives after the user has moved to another filter or page.
		MallApi.getInstance().getOrderList(this, token, userId, orderStatus, PAGE_SIZE, page, new OrderListCallback(this, orderStatus, page),
				errorListener(""));
	}

	/**
	 * Confirms receipt of orderId (the list's confirm action, after the confirmation dialog).
	 */
	void confirmReceipt(String orderId) {
		// Closed by OrderReceiptCallback on a reply, or by the wrapped error listener on failure.
		loadingDialog.show();
		MallApi.getInstance().confirmReceipt(this, orderId, new OrderReceiptCallback(this), errorListener(""));
	}

	/**
	 * Sets the filter from the checked status button and reloads from page 1.
	 */
	void filterOrders(int checkedId) {
		// Any id that does not match, including the All button's, maps to 0. For example, checking
		// the after-sales button sets 8, which also switches the adapter to after-sales rows.
		if (checkedId == R.id.order_status_pay)
			orderStatus = 1;
		else if (checkedId == R.id.order_status_ship)
			orderStatus = 2;
		else if (checkedId == R.id.order_status_receive)
			orderStatus = 3;
		else if (checkedId == R.id.order_status_comment)
			orderStatus = 4;
		else if (checkedId == R.id.order_status_service)
			orderStatus = 8;
		else
			orderStatus = 0;
		page = 1;
		// The list is emptied and redrawn at once, so the old filter's orders disappear before the
		// new reply arrives.
		orders.clear();
		adapter.setOrders(orders);
		adapter.setAfterSales(orderStatus == 8);
		adapter.notifyDataSetChanged();
		loadOrders();
	}

	/**
	 * Reverses the mapping in filterOrders. Any status other than 1 to 4 or 8 selects the All
	 * button.
	 */
	int statusButtonId(int status) {
		switch (status) {
		case 1:
			return R.id.order_status_pay;
		case 2:
			return R.id.order_status_ship;
		case 3:
			return R.id.order_status_receive;
		case 4:
			return R.id.order_status_comment;
		case 8:
			return R.id.order_status_service;
		default:
			return R.id.order_status_all;
		}
	}

	/**
	 * Shows the orders in the adapter with every group expanded, or the empty text.
	 */
	void showOrders() {
		// Runs after every accepted page, so the whole list is rebound, including groups appended
		// from later pages.
		adapter.setOrders(orders);
		adapter.setAfterSales(orderStatus == 8);
		adapter.notifyDataSetChanged();
		ExpandableListView listView = refreshView.getRefreshableView();
		// Runs on every show so that newly appended groups open too. Each order's goods then sit
		// under its header without a tap.
		for (int i = 0; i < adapter.getGroupCount(); i++)
			listView.expandGroup(i);
		// Also true for a page-1 reply with no data, because the callback cleared the list before
		// this call.
		if (orders.isEmpty()) {
			emptyView.setText(R.string.order_empty);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Wraps the base error listener so the loading dialog and refresh spinner close before the
	 * usual error handling runs.
	 */
	Response.ErrorListener errorListener(String tag) {
		return new OrderListErrorListener(this, createErrorListener(tag));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back)
			finish();
	}
}
