/*
 * Drives an expandable settlement list. Each group is one SettlementShopCart, shown as a store
 * header with its item count. Its children are the GoodsInfoMap entries, each showing name, price,
 * quantity, a first-free label, an optional coin row with a checkbox, and an image. The last child
 * of a group also shows that group's footer: total count, postage and total price. Checkbox and
 * postage clicks are handed to SettlementCheckListener and DistributionClickListener, which
 * receive this adapter and the row's positions. Every bind reads straight from the shared
 * settlementShopCarts list.
 */
package com.pelvivel.geekmall.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.model.DistributionWay;
import com.pelvivel.geekmall.model.GoodsInfoMap;
import com.pelvivel.geekmall.model.SettlementShopCart;

import java.util.HashMap;
import java.util.List;

public class SettlementExpandableAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Read by every count, getter and view method. The listeners built below receive this adapter
     * rather than a copy of the data.
     */
    List<SettlementShopCart> settlementShopCarts;
    private HashMap<Integer, Integer> quantityMap = new HashMap<>();

    public SettlementExpandableAdapter(Context context) {
        this.context = context;

    }


    /**
     * Stores the reference only. Callers refresh the list with notifyDataSetChanged.
     */
    public void setSettlementShopCarts(List<SettlementShopCart> settlementShopCarts) {
        this.settlementShopCarts = settlementShopCarts;
    }

    @Override
    public int getGroupCount() {
        return settlementShopCarts == null ? 0 : settlementShopCarts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Both a null list and a group whose goods list is null count as zero children. For
        // example, a cart with three goods reports 3.
        return settlementShopCarts == null ? 0 : (settlementShopCarts.get(groupPosition).getGoodsInfoMap() == null ? 0 : settlementShopCarts.get(groupPosition).getGoodsInfoMap().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for a null or empty list. A position beyond the end of a non-empty list
        // throws from List.get.
        return settlementShopCarts == null || settlementShopCarts.size() == 0 ? null : settlementShopCarts.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getGoodsInfoAt(groupPosition, childPosition);
    }

    public GoodsInfoMap getGoodsInfoAt(int groupPosition, int childPosition) {
        // Has no null checks, so it only works for positions the counts above allow.
        return settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group gets 0.
        // hasStableIds returns false, which tells the list not to rely on ids staying the same.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SettlementGroupViewHolder settlementGroupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.settlement_outter, null);
            settlementGroupViewHolder = new SettlementGroupViewHolder();
            settlementGroupViewHolder.storeNameView = (TextView) convertView.findViewById(R.id.store_name);
            settlementGroupViewHolder.statusView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(settlementGroupViewHolder);
        } else {
            settlementGroupViewHolder = (SettlementGroupViewHolder) convertView.getTag();
        }

        settlementGroupViewHolder.storeNameView.setText(settlementShopCarts.get(groupPosition).getStoreName());
        // The header count comes from the cart's totalNum. For example, 3 shows 共3件.
        settlementGroupViewHolder.statusView.setText("共" + settlementShopCarts.get(groupPosition).getTotalNum() + "件");

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        SettlementItemViewHolder settlementItemViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.settlement_item, null);
            settlementItemViewHolder = new SettlementItemViewHolder();
            settlementItemViewHolder.goodsTitleView = (TextView) convertView.findViewById(R.id.goods_title);
            settlementItemViewHolder.goodsPriceView = (TextView) convertView.findViewById(R.id.goods_price);
            settlementItemViewHolder.textSizeView = (TextView) convertView.findViewById(R.id.text_size);
            settlementItemViewHolder.goodsNumberView = (TextView) convertView.findViewById(R.id.goods_number);
            settlementItemViewHolder.goodsPicView = (ImageView) convertView.findViewById(R.id.goods_pic);
            settlementItemViewHolder.postageLayout = (RelativeLayout) convertView.findViewById(R.id.yunefi_layout);
            settlementItemViewHolder.totalLayout = (RelativeLayout) convertView.findViewById(R.id.total_layout);
            settlementItemViewHolder.postageView = (TextView) convertView.findViewById(R.id.youfei);
            settlementItemViewHolder.totalView = (TextView) convertView.findViewById(R.id.total);
            settlementItemViewHolder.coinLayout = (RelativeLayout) convertView.findViewById(R.id.virture_coin);
            settlementItemViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.isCheck);
            settlementItemViewHolder.remainCoinView = (TextView) convertView.findViewById(R.id.remain_coin);
            settlementItemViewHolder.activityView = (TextView) convertView.findViewById(R.id.isActivity);
            settlementItemViewHolder.totalNumberView = (TextView) convertView.findViewById(R.id.total_number);
            convertView.setTag(settlementItemViewHolder);
        } else {
            settlementItemViewHolder = (SettlementItemViewHolder) convertView.getTag();
        }
        settlementItemViewHolder.goodsTitleView.setText(settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getGoodsName());
        settlementItemViewHolder.goodsPriceView.setText("价格：￥" + settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getMemberPrice());
        settlementItemViewHolder.goodsNumberView.setText("数量：" + settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getGoodsNumber());
        // First-free goods show the activity label. They show the coin row only when coin use is
        // enabled and canUseCoin is not exactly the string "0.0". For example, "5.0" fills the
        // tetecoin string with 5.0. All other goods hide both.
        if (settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getIsFirstFree() == 1) {
            settlementItemViewHolder.activityView.setVisibility(View.VISIBLE);
            if (settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getCoinEnabled() != 0 && !settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getCanUseCoin().equals("0.0")) {
                settlementItemViewHolder.coinLayout.setVisibility(View.VISIBLE);
                settlementItemViewHolder.remainCoinView.setText(context.getResources().getString(R.string.tetecoin, settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getCanUseCoin()));
            } else {
                settlementItemViewHolder.coinLayout.setVisibility(View.GONE);
            }

        } else {
            settlementItemViewHolder.activityView.setVisibility(View.GONE);
            settlementItemViewHolder.coinLayout.setVisibility(View.GONE);
        }

        // The previous bind's listener is detached first, so setting the state reports nothing.
        settlementItemViewHolder.checkBox.setOnCheckedChangeListener(null);
        settlementItemViewHolder.checkBox.setChecked(settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getCoinSelect() == 1);

        // A new listener is built with this adapter and the current group and child positions, and
        // attached only after setChecked. A recycled checkbox therefore reports toggles for the
        // goods it now shows.
        settlementItemViewHolder.checkBox.setOnCheckedChangeListener(new SettlementCheckListener(this, groupPosition, childPosition));

        if (!TextUtils.isEmpty(settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getImageUrl())) {
            String url = settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getImageUrl();
            if (!url.startsWith("http")) {
                url = "http://www.shop.example/shop-upload" + settlementShopCarts.get(groupPosition).getGoodsInfoMap().get(childPosition).getImageUrl();
            }
            // Unlike the other adapters here, this load has no placeholder, resize or cache
            // policy.
            ImageLoader.getInstance(context).getPicasso()
                    .load(url)
                    .into(settlementItemViewHolder.goodsPicView);
        } else {
            // The pending load is cancelled and the image cleared, so a recycled row does not keep
            // the previous goods picture.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(settlementItemViewHolder.goodsPicView);
            settlementItemViewHolder.goodsPicView.setImageDrawable(null);
        }
        // The group footer is drawn only under the last child of each group. For example, a group
        // of three goods shows it once, under the third. Earlier children hide it.
        if (isLastChild) {
            settlementItemViewHolder.totalNumberView.setText(context.getResources().getString(R.string.total_number, settlementShopCarts.get(groupPosition).getTotalNum()));
            settlementItemViewHolder.postageLayout.setVisibility(View.VISIBLE);
            settlementItemViewHolder.totalLayout.setVisibility(View.VISIBLE);
            if (settlementShopCarts.get(groupPosition).getDistributionWay() != null && settlementShopCarts.get(groupPosition).getDistributionWay().size() > 0) {
                settlementItemViewHolder.postageLayout.setOnClickListener(new DistributionClickListener(this, settlementItemViewHolder.postageView, groupPosition));
                // Shows the postage of the first delivery option. For example, a first postage of
                // 8 reads 8元. The click listener receives postageView and the group position.
                settlementItemViewHolder.postageView.setText(settlementShopCarts.get(groupPosition).getDistributionWay().get(0).getPostage() + "元");
            } else {
                // With no delivery options, the click listener is removed, so a recycled footer
                // loses any earlier group's handler, and the text reads 包邮.
                settlementItemViewHolder.postageLayout.setOnClickListener(null);
                settlementItemViewHolder.postageView.setText("包邮");
            }

            settlementItemViewHolder.totalView.setText("￥" + settlementShopCarts.get(groupPosition).getTotalPrice());
        } else {
            settlementItemViewHolder.postageLayout.setVisibility(View.GONE);
            settlementItemViewHolder.totalLayout.setVisibility(View.GONE);
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list reports no child clicks. The checkbox and the
        // postage row handle their own clicks.
        return false;
    }

    class SettlementGroupViewHolder {
        public TextView storeNameView;
        public TextView statusView;
    }

    class SettlementItemViewHolder {
        public TextView goodsTitleView;
        public TextView goodsPriceView;
        public TextView textSizeView;
        public TextView goodsNumberView;
        public ImageView goodsPicView;
        public RelativeLayout postageLayout;
        public TextView totalView;
        public TextView postageView;
        public RelativeLayout coinLayout;
        public CheckBox checkBox;
        public TextView remainCoinView;
        private TextView totalNumberView;
        private TextView activityView;
        private RelativeLayout totalLayout;

    }
}
