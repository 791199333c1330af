/*
 * Attached to SelectDialog's list in the dialog's constructor. It reads the dialog's listener on
 * each tap, so the listener may be set or changed later.
 */
package com.pelvivel.geekmall.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports the item of the row tapped in a SelectDialog to the dialog's listener.
 */
class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDialog dialog;

    SelectItemClickListener(SelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.listener != null) {
            // getItemAtPosition asks the list's adapter, so the listener gets the adapter's
            // getItem for this row.
            dialog.listener.onSelected(parent.getItemAtPosition(position));
        }
    }
}
