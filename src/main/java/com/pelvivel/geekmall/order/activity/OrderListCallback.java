/*
 * Handles one order-page reply. It closes the loading and refresh indicators, drops replies whose
 * captured status or page no longer match the screen, and on status 200 merges the orders into the
 * activity's shared list and redraws it.
 */
package com.pelvivel.geekmall.order.activity;

import android.widget.Toast;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.OrderData.Order;
import com.pelvivel.geekmall.model.OrderData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * One page of orders. Page 1 replaces the list; a later page is added after it. A reply for a
 * filter or page the screen has left is dropped.
 */
class OrderListCallback implements Callback<OrderData> {

	final OrderListActivty activity;
	final int orderStatus;
	final int page;

	OrderListCallback(OrderListActivty activity, int orderStatus, int page) {
		this.activity = activity;
		this.orderStatus = orderStatus;
		this.page = page;
	}

	@Override
	public void deliver(OrderData data) {
		activity.loadingDialog.dismiss();
		activity.refreshView.onRefreshComplete();
		// Checked after the indicators close, so a stale reply still stops the spinner but leaves
		// the list alone. For example, page 2 of filter 1 arriving after a switch to filter 3 is
		// ignored.
		if (orderStatus != activity.orderStatus || page != activity.page)
			return;
		if (data.getStatus() == 200) {
			if (page == 1)
				activity.orders.clear();
			if (data.getData() == null || data.getData().getDataList() == null || data.getData().getDataList().isEmpty()) {
				// 没有更多：退回上一页，下次上拉再请求同一页
				if (page > 1) {
					activity.page--;
					Toast.makeText(activity, R.string.order_no_more, Toast.LENGTH_SHORT).show();
				}
			} else {
				for (Order order : data.getData().getDataList()) {
					// An order already in the list is removed before the new copy is added, so an
					// order that moved between pages appears once, at its newest position.
					removeOrder(order.getId());
					activity.orders.add(order);
				}
			}
			activity.showOrders();
		} else
			new MessageDialog(activity, data.getErrorMsg()).show();
	}

	/**
	 * Walks backwards so that removing an index does not skip the next entry. Every match is
	 * removed.
	 */
	private void removeOrder(String orderId) {
		for (int i = activity.orders.size() - 1; i >= 0; i--)
			if (activity.orders.get(i).getId().equals(orderId))
				activity.orders.remove(i);
	}
}
