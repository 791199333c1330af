/*
 * Holds the DistributionDialog it serves and reads that dialog's listener field at tap time, so a
 * listener set after this object is built is still used.
 */
package com.pelvivel.geekmall.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A tapped delivery option: the ListView has already checked the row; its marks are redrawn and
 * the position goes to the dialog's listener.
 */
class DistributionItemClickListener implements AdapterView.OnItemClickListener {
    final DistributionDialog dialog;

    DistributionItemClickListener(DistributionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a BaseAdapter can be told to redraw its rows; with any other adapter the rows are
        // left as they are.
        if (parent.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
        // With no listener set, a tap only moves the mark.
        if (dialog.listener != null) {
            dialog.listener.onPicked(position);
        }
    }
}
