/*
 * Connects the status radio group to OrderListActivty.filterOrders, which maps the checked button
 * id to a status and reloads from page 1.
 */
package com.pelvivel.geekmall.order.activity;

import android.widget.RadioGroup;

/**
 * The status filter buttons: each check reloads the list for that status.
 */
class OrderStatusCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final OrderListActivty activity;

	OrderStatusCheckedListener(OrderListActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.filterOrders(checkedId);
	}
}
