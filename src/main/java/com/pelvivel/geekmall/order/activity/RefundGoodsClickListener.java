/*
 * Keeps the goods row it was created for, so each row's listener passes the right goods to
 * showRefundDialog.
 */
package com.pelvivel.geekmall.order.activity;

import android.view.View;

import com.pelvivel.geekmall.bean.OrderProduct;

/**
 * A goods row's refund button on the detail screen.
 */
class RefundGoodsClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final OrderProduct goods;

	RefundGoodsClickListener(OrderDetailActivity activity, OrderProduct goods) {
		this.activity = activity;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		activity.showRefundDialog(goods);
	}
}
