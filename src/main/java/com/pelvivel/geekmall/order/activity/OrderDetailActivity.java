/*
 * Shows one order and drives every action on it. onCreate fills the screen at once from the passed
 * order, then loadOrderDetail refreshes it. OrderDetailCallback pages through the user's orders
 * until it finds the same id and calls showOrder again, while the logistics summary comes back
 * through OrderDetailLogisticsCallback. Order buttons open ConfirmDialog with a per-action
 * listener or start the pay and comment screens. Per-goods refund buttons go through
 * showRefundDialog, a reason dialog and then applyRefund, with refundGoods carrying the chosen
 * goods between those steps.
 */
package com.pelvivel.geekmall.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.OrderProduct;
import com.pelvivel.geekmall.bean.ReFundType;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.model.LogisticsData;
import com.pelvivel.geekmall.model.OrderData.Order;
import com.pelvivel.geekmall.order.adapter.OrderListAdapter;
import com.pelvivel.geekmall.views.LoadingDialog;
import com.pelvivel.geekmall.views.MessageDialog;
import com.pelvivel.geekmall.views.RefundInputDialog;
import com.pelvivel.geekmall.views.RefundTypeDialog;

/**
 * 订单详情：the "order" extra's goods, totals and status, its logistics summary and address, and the
 * actions its status allows. Refunds are asked per goods: fixed reasons (RefundTypeDialog) before
 * shipping, typed reasons (RefundInputDialog) once shipped.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Page size for the order search; OrderDetailCallback reads it too, since a page shorter than
	 * this means the last page was reached.
	 */
	static final int PAGE_SIZE = 10;

	Order order;
	String userId = "";
	String token = "";
	User user;
	LoadingDialog loadingDialog;
	ConfirmDialog confirmDialog;
	RefundTypeDialog refundTypeDialog;
	RefundInputDialog refundInputDialog;
	/**
	 * Set by showRefundDialog and read by applyRefund once a reason is picked, so it must be set
	 * before either dialog is shown.
	 */
	OrderProduct refundGoods;
	LogisticsData.Logistics logistics;

	TextView statusText;
	TextView logisticsContextText;
	TextView logisticsTimeText;
	TextView contactNameText;
	TextView contactPhoneText;
	TextView addressText;
	TextView storeNameText;
	LinearLayout goodsContainer;
	TextView postageText;
	TextView totalText;
	TextView orderNoText;
	TextView createTimeText;
	TextView cancelButton;
	TextView payButton;
	TextView confirmButton;
	TextView commentButton;
	TextView deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_activity);
		loadingDialog = progressDialog;
		confirmDialog = new ConfirmDialog(this);
		refundTypeDialog = new RefundTypeDialog(this);
		refundTypeDialog.setOnTypeSelectedListener(new OrderRefundTypeListener(this));
		refundInputDialog = new RefundInputDialog(this);
		refundInputDialog.setOnReasonSelectedListener(new OrderRefundInputListener(this));
		user = GeekApplication.getCurrentUser();
		if (user != null) {
			userId = user.getId();
			token = user.getToken();
		}
		order = (Order) getIntent().getSerializableExtra("order");

		findViewById(R.id.back).setOnClickListener(new OrderDetailBackListener(this));
		findViewById(R.id.order_detail_logistics).setOnClickListener(new OrderDetailLogisticsClickListener(this));
		statusText = (TextView) findViewById(R.id.order_detail_status);
		logisticsContextText = (TextView) findViewById(R.id.logistics_context);
		logisticsTimeText = (TextView) findViewById(R.id.logistics_time);
		contactNameText = (TextView) findViewById(R.id.contact_name);
		contactPhoneText = (TextView) findViewById(R.id.contact_phone);
		addressText = (TextView) findViewById(R.id.address_text);
		storeNameText = (TextView) findViewById(R.id.order_store_name);
		goodsContainer = (LinearLayout) findViewById(R.id.order_detail_goods);
		postageText = (TextView) findViewById(R.id.order_detail_postage);
		totalText = (TextView) findViewById(R.id.order_detail_total);
		orderNoText = (TextView) findViewById(R.id.order_detail_no);
		createTimeText = (TextView) findViewById(R.id.order_detail_time);
		cancelButton = (TextView) findViewById(R.id.order_action_cancel);
		payButton = (TextView) findViewById(R.id.order_action_pay);
		confirmButton = (TextView) findViewById(R.id.order_action_confirm);
		commentButton = (TextView) findViewById(R.id.order_action_comment);
		deleteButton = (TextView) findViewById(R.id.order_action_delete);
		cancelButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		// Showing the passed order first gives an immediate screen; the reload that follows may
		// replace order and redraw it.
		showOrder();
		loadOrderDetail();
	}

	/**
	 * Reloads the order from the server (its status and goods may have moved on) and its
	 * logistics summary.
	 */
	void loadOrderDetail() {
		loadingDialog.show();
		// Only page 1 is asked for here; OrderDetailCallback asks for further pages itself and
		// dismisses the loading dialog when the search ends.
		loadOrderPage(1);
		// 物流接口只有一个参数，传入订单号
		MallApi.getInstance().getOrderInfo(this, order.getId(), new OrderDetailLogisticsCallback(this), errorListener(""));
	}

	/**
	 * The server has no single-order call: the order is looked up page by page in the user's
	 * orders (OrderDetailCallback).
	 */
	void loadOrderPage(int page) {
		MallApi.getInstance().getOrderList(this, token, userId, 0, PAGE_SIZE, page, new OrderDetailCallback(this, page), errorListener(""));
	}

	void showOrder() {
		statusText.setText(statusName(order.getStatus()));
		storeNameText.setText(order.getStoreName());
		postageText.setText(getString(R.string.order_price_format, order.getPostage()));
		totalText.setText(getString(R.string.order_price_format, order.getTotalPrice()));
		orderNoText.setText(getString(R.string.order_no_format, order.getOrderNo()));
		createTimeText.setText(getString(R.string.order_time_format, order.getCreateTime() == null ? "" : order.getCreateTime()));

		int status = order.getStatus();
		// Status picks the buttons: 1 shows cancel and pay, 3 shows confirm, 4 shows comment, and
		// 5 or 6 shows delete; 2 shows no order button, only per-goods refunds.
		cancelButton.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
		payButton.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
		confirmButton.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
		commentButton.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
		deleteButton.setVisibility(status == 5 || status == 6 ? View.VISIBLE : View.GONE);

		// Cleared first because showOrder runs again after each reload and would otherwise stack
		// duplicate rows.
		goodsContainer.removeAllViews();
		if (order.getGoodsList() == null)
			return;
		LayoutInflater inflater = LayoutInflater.from(this);
		for (OrderProduct goods : order.getGoodsList()) {
			View row = inflater.inflate(R.layout.order_goods_item, goodsContainer, false);
			OrderListAdapter.bindGoods(this, goods, (ImageView) row.findViewById(R.id.goods_pic),
					(TextView) row.findViewById(R.id.goods_title), (TextView) row.findViewById(R.id.goods_spec),
					(TextView) row.findViewById(R.id.goods_price), (TextView) row.findViewById(R.id.goods_number));
			TextView refundView = (TextView) row.findViewById(R.id.goods_refund);
			TextView refundButton = (TextView) row.findViewById(R.id.goods_refund_action);
			// Example: on a status 3 order, a goods with refund status 0 gets the refund button,
			// and one with any other refund status gets only its refund text.
			if (goods.getRefundStatus() != 0) {
				refundView.setVisibility(View.VISIBLE);
				refundView.setText(OrderListAdapter.refundText(this, goods.getRefundStatus()));
			} else if (status == 2 || status == 3 || status == 4) {
				// 已付款的订单每件商品都可以申请退款
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setOnClickListener(new RefundGoodsClickListener(this, goods));
			}
			goodsContainer.addView(row);
		}
	}

	String statusName(int status) {
		String[] names = getResources().getStringArray(R.array.order_status_names);
		// Statuses that are negative or past the end of the resource array show an empty name
		// instead of throwing.
		return status >= 0 && status < names.length ? names[status] : "";
	}

	/**
	 * Asks the refund reason for goods: fixed reasons before shipping, typed ones after.
	 */
	void showRefundDialog(OrderProduct goods) {
		refundGoods = goods;
		// Status 2 picks the fixed reason list; every other status picks typed input, and only 3
		// or 4 reach here because only those also show the button.
		if (order.getStatus() == 2)
			refundTypeDialog.show();
		else
			refundInputDialog.show();
	}

	/**
	 * Applies for a refund of the whole count of refundGoods with the reason's text.
	 */
	void applyRefund(ReFundType type) {
		// An empty reason stops here with a message and leaves the dialog open.
		if (TextUtils.isEmpty(type.getReason())) {
			new MessageDialog(this, getString(R.string.order_refund_no_reason)).show();
			return;
		}
		// Both are dismissed because either one may have delivered the reason.
		refundTypeDialog.dismiss();
		refundInputDialog.dismiss();
		loadingDialog.show();
		// Asks for the whole goods count of refundGoods, with an empty extra field;
		// RefundApplyCallback handles the reply.
		MallApi.getInstance().applyRefund(this, token, userId, order.getId(), refundGoods.getGoodsId(), refundGoods.getGoodsNumber(),
				type.getReason(), "", new RefundApplyCallback(this), errorListener(""));
	}

	Response.ErrorListener errorListener(String tag) {
		return createErrorListener(tag);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_action_cancel:
			// Cancel, delete and receipt confirmation run only after the user confirms; each
			// listener carries the order id it acts on.
			confirmDialog.show(getString(R.string.order_cancel_confirm), new OrderCancelClickListener(this, order.getId()));
			break;
		case R.id.order_action_delete:
			confirmDialog.show(getString(R.string.order_delete_confirm), new OrderDeleteClickListener(this, order.getId()));
			break;
		case R.id.order_action_confirm:
			confirmDialog.show(getString(R.string.order_receipt_confirm), new OrderConfirmClickListener(this, order.getId()));
			break;
		case R.id.order_action_comment: {
			Intent intent = new Intent(this, CommentActivity.class);
			// Passes the current order, which after a reload is the server's copy rather than the
			// original extra.
			intent.putExtra("order", order);
			startActivity(intent);
			break;
		}
		case R.id.order_action_pay: {
			Intent intent = new Intent(this, OrderpayActivity.class);
			intent.putExtra("order", order);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
}
