/*
 * Click handler for one goods checkbox in the shopping cart, bound to a store (group) position and
 * a goods (child) position. It records the goods' new state in the adapter, keeps the store's
 * checkbox in line and then tells the selection listener.
 */
package com.pelvivel.geekmall.home.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.pelvivel.geekmall.crypto.DebugLog;

class GoodsCheckListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;

    final int groupPosition;

    final int childPosition;

    GoodsCheckListener(ShoppingCartAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {

        boolean checked = ((CheckBox) view).isChecked();
        // Set so that redraws show each goods' own state instead of copying the store's state onto
        // it.
        adapter.userChecking = true;
        adapter.childCheckedStates.get(groupPosition).put(childPosition, checked);
        // Unchecking any one goods unchecks its store.
        if (!checked) {
            adapter.checkedStates.put(groupPosition, checked);
            adapter.notifyDataSetChanged();
            DebugLog.logDebug(ShoppingCartAdapter.class, "111 notifyDataSetChanged");
        }
        // The store becomes checked once all of its goods are checked
        if (checked) {
            // Example: a store has 3 goods and 2 are already checked. Checking the third makes the
            // count 3, equal to getChildrenCount, so the store is checked and the list redrawn.
            if (adapter.countChecked(adapter.childCheckedStates.get(groupPosition)) == adapter
                    .getChildrenCount(groupPosition)) {
                adapter.checkedStates.put(groupPosition, checked);
                adapter.notifyDataSetChanged();
                DebugLog.logDebug(ShoppingCartAdapter.class, "222 notifyDataSetChanged");
            }
        }

        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged();
        }
    }
}
