package com.pelvivel.geekmall.home.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.pelvivel.geekmall.crypto.DebugLog;

class StoreCheckListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;

    final int position;

    StoreCheckListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        // Each store's state goes to its goods, off screen too, as the redraw does for the rows
        // shown, since userChecking is cleared.
        adapter.checkedStates.put(position, checked);
        adapter.setCheckedStates(adapter.checkedStates);
        adapter.userChecking = false;
        DebugLog.logDebug(ShoppingCartAdapter.class, "notifyDataSetChanged");
        adapter.notifyDataSetChanged();
    }
}
