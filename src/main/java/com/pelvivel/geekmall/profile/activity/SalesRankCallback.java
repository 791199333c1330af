/*
 * Receives the sales rank reply for SalesRankActivity and writes straight into its fields. It ends
 * the progress dialog and the pull animation first, whatever the result, so neither stays up after
 * an error. A status other than 200 then shows the server's message and leaves ranks as they were.
 */
package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.AgentRankData;
import com.pelvivel.geekmall.views.MessageDialog;

class SalesRankCallback implements Callback<AgentRankData> {
    final SalesRankActivity activity;

    SalesRankCallback(SalesRankActivity salesRankActivity) {
        activity = salesRankActivity;
    }

    @Override
    public void deliver(AgentRankData agentRankData) {
        activity.progressDialog.dismiss();
        activity.refreshView.onRefreshComplete();
        if (agentRankData.getStatus() != 200) {
            new MessageDialog(activity, agentRankData.getErrorMsg()).show();
            return;
        }
        // Page 1 replaces the rank and later pages append to it.
        if (activity.page == 1) {
            activity.ranks.clear();
        }
        // A missing data block or list adds nothing, but the adapter is still refreshed so a
        // cleared first page shows as empty.
        if (agentRankData.getData() != null && agentRankData.getData().getDataList() != null) {
            activity.ranks.addAll(agentRankData.getData().getDataList());
        }
        activity.adapter.setData(activity.ranks);
        activity.adapter.notifyDataSetChanged();
    }
}
