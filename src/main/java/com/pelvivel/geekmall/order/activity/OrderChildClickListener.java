/*
 * Opens a detail screen when an order row in the expandable list is tapped, choosing the target by
 * the list's current order status.
 */
package com.pelvivel.geekmall.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class OrderChildClickListener implements ExpandableListView.OnChildClickListener {

	final OrderListActivty activity;

	OrderChildClickListener(OrderListActivty activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// 售后列表进入售后详情，其余进入订单详情
		if (activity.orderStatus == 8) {
			// Status 8 passes only the tapped goods item, so the after-sales screen works on one
			// item at a time.
			Intent intent = new Intent(activity, CustomerServiceActivity.class);
			intent.putExtra("order", activity.adapter.getOrder(groupPosition).getGoodsList().get(childPosition));
			activity.startActivity(intent);
		} else {
			// Other statuses pass the whole group's order, so childPosition is not used here.
			Intent intent = new Intent(activity, OrderDetailActivity.class);
			intent.putExtra("order", activity.adapter.getOrder(groupPosition));
			activity.startActivity(intent);
		}
		// Returning true marks the click as handled.
		return true;
	}
}
