/*
 * Feeds the order list's ExpandableListView: each group row shows an order's store and status
 * text, and each child row shows one goods item. Rows are built from a List<Order> that the screen
 * sets and then redraws with notifyDataSetChanged. The list is kept by reference, so the screen's
 * later changes appear on the next redraw. Under an order's last goods the adapter adds the goods
 * count, the total and the action buttons allowed by the order's status. Each button is wired
 * through OrderActionClickListener to the OnOrderActionListener given at construction. In
 * after-sales mode every goods shows refund text and the footer is hidden.
 */
package com.pelvivel.geekmall.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.model.OrderData.Order;
import com.pelvivel.geekmall.bean.OrderProduct;
import com.pelvivel.geekmall.crypto.ImageLoader;

import java.util.List;

/**
 * Module:    订单列表：每个订单一组，组内是订单的商品，最后一个商品下显示合计和订单可做的操作
 */
public class OrderListAdapter extends BaseExpandableListAdapter {

    /**
     * Action codes passed to onOrderAction. Each one belongs to one footer button.
     */
    public static final int ACTION_CANCEL = 1;
    public static final int ACTION_PAY = 2;
    public static final int ACTION_CONFIRM = 3;
    public static final int ACTION_COMMENT = 4;
    public static final int ACTION_DELETE = 5;

    private Context context;
    /**
     * Null until setOrders is called. getGroupCount treats null as no groups, but the other
     * lookups need the list to be set.
     */
    private List<Order> orders;
    private boolean afterSales;
    /**
     * Package-visible so that OrderActionClickListener can call it.
     */
    OnOrderActionListener actionListener;

    public OrderListAdapter(Context context, OnOrderActionListener actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * The after-sales list shows each goods' refund state and no order actions.
     */
    public void setAfterSales(boolean afterSales) {
        this.afterSales = afterSales;
    }

    /**
     * Group positions index the list directly, so positions must match the screen's orders list.
     */
    public Order getOrder(int group) {
        return orders.get(group);
    }

    @Override
    public int getGroupCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public int getChildrenCount(int group) {
        // A null goods list gives zero children, so no child row is asked for.
        List<OrderProduct> goods = orders.get(group).getGoodsList();
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getGroup(int group) {
        return getOrder(group);
    }

    @Override
    public Object getChild(int group, int child) {
        return orders.get(group).getGoodsList().get(child);
    }

    @Override
    public long getGroupId(int group) {
        // Positions serve as ids, which is why hasStableIds returns false: the ids shift when
        // orders are added or removed.
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }

    @Override
    public View getGroupView(int group, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder;
        // A recycled view keeps its holder in the tag, so the view lookups run only when a row is
        // first inflated.
        if (view == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.order_list_group, null);
            holder.storeView = (TextView) view.findViewById(R.id.order_store_name);
            holder.statusView = (TextView) view.findViewById(R.id.order_status);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        Order order = orders.get(group);
        holder.storeView.setText(order.getStoreName());
        // The status indexes a string array; see statusText.
        holder.statusView.setText(statusText(order.getStatus()));
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.order_list_child, null);
            holder.picView = (ImageView) view.findViewById(R.id.goods_pic);
            holder.titleView = (TextView) view.findViewById(R.id.goods_title);
            holder.specView = (TextView) view.findViewById(R.id.goods_spec);
            holder.priceView = (TextView) view.findViewById(R.id.goods_price);
            holder.numberView = (TextView) view.findViewById(R.id.goods_number);
            holder.refundView = (TextView) view.findViewById(R.id.goods_refund);
            holder.footerView = view.findViewById(R.id.order_footer);
            holder.totalView = (TextView) view.findViewById(R.id.order_total);
            holder.cancelButton = (TextView) view.findViewById(R.id.order_action_cancel);
            holder.payButton = (TextView) view.findViewById(R.id.order_action_pay);
            holder.confirmButton = (TextView) view.findViewById(R.id.order_action_confirm);
            holder.commentButton = (TextView) view.findViewById(R.id.order_action_comment);
            holder.deleteButton = (TextView) view.findViewById(R.id.order_action_delete);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        Order order = orders.get(group);
        OrderProduct goods = order.getGoodsList().get(child);
        bindGoods(context, goods, holder.picView, holder.titleView, holder.specView, holder.priceView, holder.numberView);
        // In after-sales mode the refund text shows on every row. Elsewhere it shows only for
        // goods with a non-zero refund status.
        if (afterSales || goods.getRefundStatus() != 0) {
            holder.refundView.setVisibility(View.VISIBLE);
            holder.refundView.setText(refundText(context, goods.getRefundStatus()));
        } else {
            holder.refundView.setVisibility(View.GONE);
        }

        // 合计和操作只显示在订单的最后一个商品下面，售后列表不显示
        if (!isLastChild || afterSales) {
            holder.footerView.setVisibility(View.GONE);
            return view;
        }
        holder.footerView.setVisibility(View.VISIBLE);
        // Sums the goods numbers across the whole order, not just this row. For example, goods
        // numbers 2 and 3 show a count of 5 next to the order's total price and postage.
        int count = 0;
        for (OrderProduct item : order.getGoodsList())
            count += item.getGoodsNumber();
        holder.totalView.setText(context.getString(R.string.order_total_format, count, order.getTotalPrice(), order.getPostage()));
        int status = order.getStatus();
        // Cancel and pay share status 1, so an unpaid order shows both buttons. Statuses 5 and 6
        // show delete, and any other status shows no button.
        bindAction(holder.cancelButton, status == 1, order, ACTION_CANCEL);
        bindAction(holder.payButton, status == 1, order, ACTION_PAY);
        bindAction(holder.confirmButton, status == 3, order, ACTION_CONFIRM);
        bindAction(holder.commentButton, status == 4, order, ACTION_COMMENT);
        bindAction(holder.deleteButton, status == 5 || status == 6, order, ACTION_DELETE);
        return view;
    }

    /**
     * Both branches set the listener because row views are recycled. A hidden button drops the
     * listener left over from the order it showed before.
     */
    private void bindAction(TextView button, boolean allowed, Order order, int action) {
        if (allowed) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new OrderActionClickListener(this, order, action));
        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
    }

    String statusText(int status) {
        // The array is read on every call. A negative or too-large status shows as empty text.
        String[] names = context.getResources().getStringArray(R.array.order_status_names);
        return status >= 0 && status < names.length ? names[status] : "";
    }

    /**
     * Fills one goods row (order_goods_item) from goods; the detail screen uses it too.
     */
    public static void bindGoods(Context context, OrderProduct goods, ImageView picView, TextView titleView, TextView specView,
                                 TextView priceView, TextView numberView) {
        titleView.setText(goods.getGoodsName());
        specView.setText(goods.getSpecName() == null ? "" : goods.getSpecName());
        priceView.setText(context.getString(R.string.order_price_format, goods.getPrice()));
        numberView.setText(context.getString(R.string.order_number_format, goods.getGoodsNumber()));
        String sourceUrl = goods.getImgUrl();
        // A relative path gets a fixed upload host in front of it. A path already starting with
        // http is used as it is.
        if (!TextUtils.isEmpty(sourceUrl)) {
            String finalUrl = sourceUrl.startsWith("http") ? sourceUrl : "http://cdn.example/uploads" + sourceUrl;
            ImageLoader.getInstance(context).getPicasso()
                    .load(finalUrl)
                    .into(picView);
        } else {
            // Without an image, any pending load into this recycled view is cancelled and the
            // picture cleared, so the previous row's image cannot land here.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(picView);
            picView.setImageDrawable(null);
        }
    }

    /**
     * Public and static so other screens can show the same refund wording. An out-of-range status
     * gives empty text.
     */
    public static String refundText(Context context, int refundStatus) {
        String[] names = context.getResources().getStringArray(R.array.order_refund_names);
        return refundStatus >= 0 && refundStatus < names.length ? names[refundStatus] : "";
    }

    /**
     * Receives the action buttons' clicks.
     */
    public interface OnOrderActionListener {
        /**
         * action is one of the ACTION_ constants.
         */
        void onOrderAction(Order order, int action);
    }

    /**
     * Stored in the group row's tag.
     */
    private static class GroupViewHolder {
        private TextView storeView;
        private TextView statusView;
    }

    /**
     * Stored in the child row's tag. The footer and buttons are part of every child layout, and
     * they stay hidden unless the row is its order's last goods.
     */
    private static class ChildViewHolder {
        private ImageView picView;
        private TextView titleView;
        private TextView specView;
        private TextView priceView;
        private TextView numberView;
        private TextView refundView;
        private View footerView;
        private TextView totalView;
        private TextView cancelButton;
        private TextView payButton;
        private TextView confirmButton;
        private TextView commentButton;
        private TextView deleteButton;
    }
}
