/*
 * Expandable list adapter for the shopping cart: each group is a store and each child is one of
 * that store's cart items. Checked state is kept in two places: one flag per store in
 * checkedStates, and one map of goods flags per store in childCheckedStates. The click listeners
 * it creates per row write into both and then ask for a redraw. While drawing, rows copy a store's
 * flag onto its goods unless userChecking is set. Each group or child draw tells the shopping cart
 * activity whether every store is checked. setStores must run before the list draws, since it
 * creates the goods maps.
 */
package com.pelvivel.geekmall.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Cart;
import com.pelvivel.geekmall.bean.Store;
import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.home.activity.ShoppingCartActivity;
import com.pelvivel.geekmall.views.CountAdjustView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows and load images. It is also cast to ShoppingCartActivity for callbacks,
     * so it must be that activity.
     */
    Context context;

    /**
     * Stays null until setStores. The count methods treat null as no groups and no children.
     */
    List<Store> stores;

    // Checked state of each store (group)
    SparseBooleanArray checkedStates;

    // Checked state of the goods (children) of each store
    HashMap<Integer, SparseBooleanArray> childCheckedStates;

    /**
     * True while single goods checkboxes decide their own state; a goods click sets it, and a
     * store click clears it so goods follow their store again.
     */
    boolean userChecking = false;

    /**
     * May stay null; each call site checks it before notifying.
     */
    SelectionListener selectionListener;

    private boolean allSelected = false;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCart(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Returns 0 when no stores are set or the store has no goods map, so setCheckedStates skips
     * such stores.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return stores == null ? 0 : (stores.get(groupPosition).getGoodsInfoMap() == null ? 0 : stores.get(groupPosition)
                .getGoodsInfoMap().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getStore(groupPosition);
    }

    public Store getStore(int groupPosition) {
        return stores.get(groupPosition);
    }

    /**
     * List.get throws on an out-of-range position. A store whose goods map is null cannot be read
     * here.
     */
    public Cart getCart(int groupPosition, int childPosition) {
        return stores.get(groupPosition).getGoodsInfoMap().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Reuses a recycled row's holder when there is one. Name, listener and checked state are set
     * on every call, since a recycled row may have shown another store.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        StoreViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_cart_outter, null);
            holder = new StoreViewHolder();
            holder.storeName = (TextView) convertView.findViewById(R.id.store_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_store);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        holder.storeName.setText(stores.get(groupPosition).getStoreName());

        // A new listener is created on each draw, so the checkbox is bound to this row's current
        // group position.
        holder.checkBox.setOnClickListener(new StoreCheckListener(this, groupPosition));

        // After setStores the array is empty and the box shows unchecked. Otherwise a store
        // missing from the array reads as false.
        if (checkedStates.size() > 0) {
            holder.checkBox.setChecked(checkedStates.get(groupPosition));
        } else {
            holder.checkBox.setChecked(false);
        }

        // Example: 3 stores with 3 true flags gives a count of 3, equal to getGroupCount, so
        // select-all is set. A store whose entry is false is not counted.
        if (countChecked(checkedStates) == getGroupCount()) {
            ((ShoppingCartActivity) context).setAllChecked(true);
        } else {
            ((ShoppingCartActivity) context).setAllChecked(false);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Draws one cart item. It binds fresh delete, picture and count listeners to this position,
     * settles the checkbox state, then fills spec, count, name, price and picture from the item.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        GoodsViewHolder goodsHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_cart_goods_item, null);
            goodsHolder = new GoodsViewHolder();

            goodsHolder.title = (TextView) convertView.findViewById(R.id.goods_title);
            goodsHolder.deleteButton = (ImageView) convertView.findViewById(R.id.del_goods_btn);
            goodsHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            goodsHolder.picture = (ImageView) convertView.findViewById(R.id.goods_pic);
            goodsHolder.spec = (TextView) convertView.findViewById(R.id.text_size);
            goodsHolder.countView = (CountAdjustView) convertView.findViewById(R.id.count_ajust_view);
            goodsHolder.price = (TextView) convertView.findViewById(R.id.goods_price);

            convertView.setTag(goodsHolder);
        } else {
            goodsHolder = (GoodsViewHolder) convertView.getTag();
        }

        goodsHolder.deleteButton.setOnClickListener(new GoodsDeleteClickListener(this, groupPosition, childPosition));

        goodsHolder.picture.setOnClickListener(new GoodsDetailClickListener(this, groupPosition, childPosition));

        goodsHolder.countView.setListener(new GoodsCountChangeListener(this, groupPosition, childPosition));

        // Unless the user is toggling single goods, goods follow their store's checked state
        if (checkedStates.size() > 0 && !userChecking) {
            // This branch also writes the store's flag into the goods map, so drawing a row can
            // change what getCheckedCarts returns.
            DebugLog.logDebug(ShoppingCartAdapter.class, "333 notifyDataSetChanged");
            goodsHolder.checkBox.setChecked(checkedStates.get(groupPosition));
            childCheckedStates.get(groupPosition).put(childPosition, checkedStates.get(groupPosition));
        } else {
            // Otherwise (or none checked) each shows its own state, also in a recycled row.
            goodsHolder.checkBox.setChecked(childCheckedStates.get(groupPosition).get(childPosition));
        }

        // Runs on every child draw and notifies the selection listener in both branches, so totals
        // refresh as rows are drawn. Only the select-all flag differs between the branches.
        if (countChecked(checkedStates) == getGroupCount()) {
            if (selectionListener != null)
                selectionListener.onSelectionChanged();
            ((ShoppingCartActivity) context).setAllChecked(true);
        } else {
            if (selectionListener != null)
                selectionListener.onSelectionChanged();
            ((ShoppingCartActivity) context).setAllChecked(false);
        }

        goodsHolder.checkBox.setOnClickListener(new GoodsCheckListener(this, groupPosition, childPosition));
        goodsHolder.spec.setText(stores.get(groupPosition).getGoodsInfoMap().get(childPosition).getGoodsSpecInfo());

        goodsHolder.countView
                .setNumber(stores.get(groupPosition).getGoodsInfoMap().get(childPosition).getGoodsNumber());
        goodsHolder.title.setText(stores.get(groupPosition).getGoodsInfoMap().get(childPosition).getGoodsName());

        // The price is shown as a yen sign followed by the value's own string form, with no number
        // formatting.
        goodsHolder.price.setText("￥" + stores.get(groupPosition).getGoodsInfoMap().get(childPosition).getMemberPrice());

        // TextUtils.isEmpty is true for both null and empty, so either case goes to the default
        // picture.
        if (!TextUtils.isEmpty(stores.get(groupPosition).getGoodsInfoMap().get(childPosition).getImageUrl())) {
            String smallImageUrl = stores.get(groupPosition).getGoodsInfoMap().get(childPosition).getImageUrl();
            // Relative image paths are resolved against the upload server
            if (!smallImageUrl.startsWith("http")) {
                smallImageUrl = "http://www.shop.example/upload" + stores.get(groupPosition).getGoodsInfoMap().get(childPosition)
                        .getImageUrl();
            }
            // The placeholder shows until the load finishes, which also hides the previous item's
            // picture in a recycled row.
            ImageLoader.getInstance(context).getPicasso().load(smallImageUrl)
                    .placeholder(R.drawable.product_small_default).into(goodsHolder.picture);
        } else {
            // Cancels any pending load for this recycled ImageView, so an older request cannot
            // fill it after the default is set.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(goodsHolder.picture);
            goodsHolder.picture.setImageResource(R.drawable.product_small_default);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so item taps reach only the listeners bound in
        // getChildView.
        return false;
    }

    class StoreViewHolder {
        public TextView storeName;
        public CheckBox checkBox;

    }

    class GoodsViewHolder {
        public TextView title;
        public ImageView deleteButton;
        public CheckBox checkBox;
        public ImageView picture;
        public TextView spec;
        public CountAdjustView countView;
        public TextView price;

    }

    /**
     * Starts with empty state maps; stores stays null until setStores.
     */
    public ShoppingCartAdapter(Context context) {
        this.context = context;
        checkedStates = new SparseBooleanArray();
        childCheckedStates = new HashMap<Integer, SparseBooleanArray>();
    }

    /**
     * Puts a new, empty goods map at each store position from 0 to n-1. Maps at positions beyond
     * the new size are kept: going from 4 stores to 2 keeps entries 2 and 3. The list passed in
     * must not be null.
     */
    public void setStores(List<Store> stores) {
        for (int i = 0; i < stores.size(); i++) {
            childCheckedStates.put(i, new SparseBooleanArray());
        }
        // A fresh array, so one passed in earlier through setCheckedStates is no longer shared.
        checkedStates = new SparseBooleanArray();
        this.stores = stores;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setUserChecking(boolean userChecking) {
        this.userChecking = userChecking;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show here, and gives
     * every store's goods, drawn or not, the store's state.
     */
    public void setCheckedStates(SparseBooleanArray checkedStates) {
        this.checkedStates = checkedStates;
        // Example: if store 1 is flagged true and has 2 goods, goods 0 and 1 of store 1 become
        // true. Goods of unflagged stores are set to false.
        for (int i = 0; i < getGroupCount(); i++)
            for (int j = 0; j < getChildrenCount(i); j++)
                childCheckedStates.get(i).put(j, checkedStates.get(i));
    }

    /**
     * Walks every goods map by store position and collects the cart items whose flag is true,
     * looked up by the goods position kept as the key.
     */
    public List<Cart> getCheckedCarts() {
        List<Cart> carts = new ArrayList<Cart>();
        // get(i) assumes map keys 0 to size-1, which is how setStores creates them.
        for (int i = 0; i < childCheckedStates.size(); i++) {
            for (int j = 0; j < childCheckedStates.get(i).size(); j++) {
                if (childCheckedStates.get(i).valueAt(j)) {
                    // Skips maps left over from a longer earlier store list, such as map 3 when
                    // only stores 0 to 2 are set.
                    if (i < stores.size()) {
                        carts.add(stores.get(i).getGoodsInfoMap().get(childCheckedStates.get(i).keyAt(j)));
                    }
                }
            }
        }
        return carts;
    }

    @Override
    public int getGroupCount() {
        return stores == null ? 0 : stores.size();
    }

    /**
     * Counts true values only. Keys stored as false add to size() but not to this count.
     */
    final int countChecked(SparseBooleanArray sparseBooleanArray) {
        int count = 0;
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            if (sparseBooleanArray.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Notified after goods checkbox clicks and on every child draw.
     */
    public interface SelectionListener {
        void onSelectionChanged();
    }
}
