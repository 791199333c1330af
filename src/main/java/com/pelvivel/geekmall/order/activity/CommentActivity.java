/*
 * Shows each goods of the passed order with a comment field and submits all comments in one
 * request. The adapter holds the goods list while the user types. submitComment refuses to send
 * while any row is blank, stamps every goods with the order id, and serialises the order's goods
 * list with Gson for saveProductComment, whose reply goes to CommentResultCallback.
 */
package com.pelvivel.geekmall.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.OrderProduct;
import com.pelvivel.geekmall.model.OrderData.Order;
import com.pelvivel.geekmall.order.adapter.OrderProductAdapter;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * 评价：one row per goods of the "order" extra with a comment field; submit saves them all.
 */
public class CommentActivity extends BaseActivity {

	Order order;
	OrderProductAdapter adapter;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_comment_activity);
		order = (Order) getIntent().getSerializableExtra("order");
		findViewById(R.id.back).setOnClickListener(new CommentBackListener(this));
		findViewById(R.id.comment_submit).setOnClickListener(new CommentSubmitListener(this));
		listView = (ListView) findViewById(R.id.comment_list);
		adapter = new OrderProductAdapter(this);
		adapter.setProducts(order.getGoodsList());
		listView.setAdapter(adapter);
	}

	/**
	 * Every goods needs its comment. saveProductComment has one parameter: it carries the goods
	 * (with order id, goods id and typed content) as a JSON array.
	 */
	void submitComment() {
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null content, or one of only spaces, counts as empty, so one blank row stops the
			// whole submit.
			if (TextUtils.isEmpty(adapter.getProductAt(i).getContent() == null ? null : adapter.getProductAt(i).getContent().trim())) {
				new MessageDialog(this, getString(R.string.order_comment_empty)).show();
				return;
			}
		}
		// The id is copied in so each JSON element names its order.
		for (OrderProduct goods : order.getGoodsList())
			goods.setOrderId(order.getId());
		MallApi.getInstance().saveProductComment(this, new Gson().toJson(order.getGoodsList()), new CommentResultCallback(this),
				errorListener(""));
	}

	Response.ErrorListener errorListener(String tag) {
		return createErrorListener(tag);
	}
}
