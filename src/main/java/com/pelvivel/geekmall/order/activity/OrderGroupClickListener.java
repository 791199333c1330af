/*
 * Consumes group header taps by returning true, so the expandable list does not expand or collapse
 * groups when they are clicked.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;
import android.widget.ExpandableListView;

class OrderGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final OrderListActivty activity;

	OrderGroupClickListener(OrderListActivty activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}
}
