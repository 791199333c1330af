package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.FavorsData;

/**
 * Merges a page of favorites into LikeActivity: page 1 replaces favorProducts and later pages
 * append. It dismisses the progress dialog and ends the grid refresh before checking status. Grid
 * choices are cleared and the adapter rebound after every reply.
 */
class LikeDataCallback implements Callback<FavorsData> {
    final LikeActivity activity;

    LikeDataCallback(LikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public void deliver(FavorsData favorsData) {
        activity.progressDialog.dismiss();
        activity.gridView.onRefreshComplete();
        if (favorsData.getStatus() == 200) {
            if (activity.page == 1) {
                activity.favorProducts = favorsData.getData().getDataList();
            } else {
                activity.favorProducts.addAll(favorsData.getData().getDataList());
            }
            // Unlike the footprint screen, this empty check runs only on status 200, so a failed
            // reply leaves the controls as they were.
            if (activity.favorProducts.size() == 0) {
                activity.deleteButton.setEnabled(false);
                activity.checkAll.setEnabled(false);
                activity.checkAll.setChecked(false);
            }
        }
        activity.gridView.getRefreshableView().clearChoices();
        activity.likeAdapter.setData(activity.favorProducts);
        activity.likeAdapter.notifyDataSetChanged();
    }
}
