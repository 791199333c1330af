/*
 * Click listener that AccountActivity creates once for each count row, each with the status paired
 * to that row. The status reaches OrderListActivty as the int extra "orderStatus", so the list
 * opens filtered to it.
 */
package com.pelvivel.geekmall.home.activity;

import android.content.Intent;
import android.view.View;

import com.pelvivel.geekmall.order.activity.OrderListActivty;

/**
 * An order count row of the account screen: opens the order list with that row's status.
 */
class AccountOrderClickListener implements View.OnClickListener {
    final AccountActivity activity;
    final int orderStatus;

    AccountOrderClickListener(AccountActivity activity, int orderStatus) {
        this.activity = activity;
        this.orderStatus = orderStatus;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, OrderListActivty.class).putExtra("orderStatus", orderStatus));
    }
}
