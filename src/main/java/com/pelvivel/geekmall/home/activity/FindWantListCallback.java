/*
 * The page index given at construction picks which of the activity's adapters receives the list,
 * so one class serves all three find-want requests. Each reply dismisses the shared progress
 * dialog before anything else, whatever its status.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.ProductPageData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * The products of one find-want page into that page's adapter; a non-200 reply shows its error
 * message.
 */
class FindWantListCallback implements Callback<ProductPageData> {
    final FindWantActivity activity;
    final int page;

    FindWantListCallback(FindWantActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void deliver(ProductPageData data) {
        activity.progressDialog.dismiss();
        if (data.getStatus() == 200) {
            // A 200 reply with no data or no list leaves that page's rows as they were.
            if (data.getData() != null && data.getData().getDataList() != null) {
                activity.adapters[page].setProducts(data.getData().getDataList());
                activity.adapters[page].notifyDataSetChanged();
            }
        } else {
            new MessageDialog(activity, data.getErrorMsg()).show();
        }
    }
}
