/*
 * Searches one page of the user's orders for the order the detail screen shows, moving on page by
 * page. The loading dialog stays up across pages. It is dismissed on an error, a found order, an
 * empty reply or the last page.
 */
package com.pelvivel.geekmall.order.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.OrderData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * Looks for the shown order in one page of the user's orders: found, the screen shows its new
 * state; a full page without it asks for the next page; otherwise the order is gone and the
 * screen keeps what it shows.
 */
class OrderDetailCallback implements Callback<OrderData> {

	final OrderDetailActivity activity;
	final int page;

	OrderDetailCallback(OrderDetailActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void deliver(OrderData data) {
		if (data.getStatus() != 200) {
			activity.loadingDialog.dismiss();
			new MessageDialog(activity, data.getErrorMsg()).show();
			return;
		}
		if (data.getData() == null || data.getData().getDataList() == null) {
			activity.loadingDialog.dismiss();
			return;
		}
		for (OrderData.Order order : data.getData().getDataList()) {
			if (order.getId().equals(activity.order.getId())) {
				activity.loadingDialog.dismiss();
				activity.order = order;
				activity.showOrder();
				return;
			}
		}
		// Example with PAGE_SIZE 10: page 1 returns 10 orders without the id, so page 2 is
		// requested; page 2 returns 4, so the search stops.
		if (data.getData().getDataList().size() >= OrderDetailActivity.PAGE_SIZE)
			activity.loadOrderPage(page + 1);
		else
			activity.loadingDialog.dismiss();
	}
}
