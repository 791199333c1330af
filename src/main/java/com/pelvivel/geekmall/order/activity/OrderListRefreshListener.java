/*
 * Pages the order list from pull gestures by changing the activity's shared page counter before
 * each load.
 */
package com.pelvivel.geekmall.order.activity;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {

	final OrderListActivty activity;

	OrderListRefreshListener(OrderListActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// Pulling down restarts from the first page.
		activity.page = 1;
		activity.loadOrders();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// Pulling up asks for the next page; for example, page 2 becomes 3 before loading.
		activity.page++;
		activity.loadOrders();
	}
}
