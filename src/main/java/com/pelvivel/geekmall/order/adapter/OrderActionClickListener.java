/*
 * Ties one order and one action code to a button, so a click calls the adapter's
 * OnOrderActionListener with them.
 */
package com.pelvivel.geekmall.order.adapter;

import android.view.View;

import com.pelvivel.geekmall.model.OrderData.Order;

/**
 * One order action button: passes its order and action to the adapter's action listener.
 */
class OrderActionClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final Order order;
    final int action;

    OrderActionClickListener(OrderListAdapter adapter, Order order, int action) {
        this.adapter = adapter;
        this.order = order;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter's field at click time, not when the button is
        // bound.
        adapter.actionListener.onOrderAction(order, action);
    }
}
