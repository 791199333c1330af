/*
 * Handles a delivery-option pick for one store. For each order info whose store id matches, it
 * writes the chosen option's type and postage into the order request, recalculates and shows the
 * postage, then closes the dialog. The option applied is read from the dialog list's checked
 * position; the picked index is only stored in activity.postageIndex.
 */
package com.pelvivel.geekmall.home.activity;

import android.widget.TextView;

import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.model.DistributionWay;
import com.pelvivel.geekmall.views.DistributionDialog.OnDistributionPickedListener;

import java.util.List;

class DistributionPickListener implements OnDistributionPickedListener {
    final SettlementActivity activity;
    final String storeId;
    /**
     * Untyped list, so each element is cast to DistributionWay when read.
     */
    final List options;
    final TextView postageView;


    DistributionPickListener(SettlementActivity activity, String storeId, List options, TextView postageView) {
        this.activity = activity;
        this.storeId = storeId;
        this.options = options;
        this.postageView = postageView;
    }

    @Override
    public void onPicked(int index) {
        activity.postageIndex = index;
        float totalPostage = 0;
        for (int i = 0; i < activity.orderRequest.getOrderInfos().size(); i++){
            if (activity.orderRequest.getOrderInfos().get(i).getStoreId().equals(storeId)) {
                DebugLog.logDebug(SettlementActivity.class, storeId + "----------------");
                // The option type is stored as a string by prefixing "" to it.
                activity.orderRequest.getOrderInfos().get(i).setPostageType("" + ((DistributionWay)options.get(activity.distributionDialog.getListView().getCheckedItemPosition())).getType());
                activity.orderRequest.getOrderInfos().get(i).setPostage(((DistributionWay)options.get(activity.distributionDialog.getListView().getCheckedItemPosition())).getPostage());
                // calculate runs once per matching order info, after that entry's postage is set,
                // so totals reflect each update.
                activity.calculate();
                postageView.setText(((DistributionWay)options.get(activity.distributionDialog.getListView().getCheckedItemPosition())).getPostage() + "元");
            }
            totalPostage += activity.orderRequest.getOrderInfos().get(i).getPostage();
        }
        // The dialog closes only after every order info has been visited.
        activity.distributionDialog.dismiss();

    }
}
