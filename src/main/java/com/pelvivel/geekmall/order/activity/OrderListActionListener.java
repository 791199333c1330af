/*
 * Turns an order's action code from the list adapter into the matching step on the list screen.
 * Actions that change the order share the activity's single confirmDialog, each with a listener
 * bound to the order id. Pay and comment skip confirmation and start their screens. Unknown codes
 * are ignored.
 */
package com.pelvivel.geekmall.order.activity;

import android.content.Intent;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.model.OrderData.Order;
import com.pelvivel.geekmall.order.adapter.OrderListAdapter;

/**
 * An order's action button in the list: cancel, confirm receipt and delete ask first through
 * confirmDialog; pay and comment open their screens with the "order" extra.
 */
class OrderListActionListener implements OrderListAdapter.OnOrderActionListener {

	final OrderListActivty activity;

	OrderListActionListener(OrderListActivty activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderAction(Order order, int action) {
		switch (action) {
		case OrderListAdapter.ACTION_CANCEL:
			activity.confirmDialog.show(activity.getString(R.string.order_cancel_confirm),
					new OrderListCancelClickListener(activity, order.getId()));
			break;
		case OrderListAdapter.ACTION_CONFIRM:
			activity.confirmDialog.show(activity.getString(R.string.order_receipt_confirm),
					new OrderListFilterClickListener(activity, order.getId()));
			break;
		case OrderListAdapter.ACTION_DELETE:
			activity.confirmDialog.show(activity.getString(R.string.order_delete_confirm),
					new OrderListDeleteClickListener(activity, order.getId()));
			break;
		case OrderListAdapter.ACTION_PAY: {
			Intent intent = new Intent(activity, OrderpayActivity.class);
			// Both screens get the whole order under the same "order" key the detail screen uses.
			intent.putExtra("order", order);
			activity.startActivity(intent);
			break;
		}
		case OrderListAdapter.ACTION_COMMENT: {
			Intent intent = new Intent(activity, CommentActivity.class);
			intent.putExtra("order", order);
			activity.startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
}
