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
        // Only the store state is stored; the redraw copies it into the goods, since userChecking
        // is cleared.
        adapter.checkedStates.put(position, checked);
        adapter.userChecking = false;
        DebugLog.logDebug(ShoppingCartAdapter.class, "notifyDataSetChanged");
        adapter.notifyDataSetChanged();
    }
}
