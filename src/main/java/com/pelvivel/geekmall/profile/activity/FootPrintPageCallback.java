/*
 * Merges one page of footprint records into FootPrintActivity: page 1 replaces footPrints and
 * later pages append to it. After the merge it ends the pull-to-refresh, clears list selections
 * and rebinds the adapter, whatever the status was.
 */
package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.FootPrintPageData;

class FootPrintPageCallback implements Callback<FootPrintPageData> {
    final FootPrintActivity activity;

    FootPrintPageCallback(FootPrintActivity footPrintActivity) {
        activity = footPrintActivity;
    }

    @Override
    public void deliver(FootPrintPageData footPrintPageData) {
        activity.progressDialog.dismiss();
        if (footPrintPageData.getStatus() == 200) {
            // Example: page 3 appends to the rows of pages 1 and 2 already held in footPrints. On
            // a non-200 reply the old list is kept, so the empty check below sees the previous
            // contents.
            if (activity.page == 1) {
                activity.footPrints = footPrintPageData.getData().getDataList();
            } else {
                activity.footPrints.addAll(footPrintPageData.getData().getDataList());
            }
        }
        // An empty list disables delete, then unchecks check-all before disabling it.
        if (activity.footPrints.size() == 0) {
            activity.deleteButton.setEnabled(false);
            activity.checkAll.setChecked(false);
            activity.checkAll.setEnabled(false);
        }
        activity.refreshView.onRefreshComplete();
        // Clearing choices after a reload keeps old checked positions from carrying over onto rows
        // that now hold other records.
        activity.refreshView.getRefreshableView().clearChoices();
        activity.adapter.setData(activity.footPrints);
        activity.adapter.notifyDataSetChanged();
    }
}
