/*
 * Handles the reply to a footprint delete request. Only status 200 triggers loadData to refetch
 * the list; any other status does nothing and shows no message.
 */
package com.pelvivel.geekmall.profile.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.CommonData;

class FootPrintDeleteCallback implements Callback<CommonData> {
    final FootPrintActivity activity;

    FootPrintDeleteCallback(FootPrintActivity footPrintActivity) {
        activity = footPrintActivity;
    }

    @Override
    public void deliver(CommonData commonData) {
        if (commonData.getStatus() == 200) {
            activity.loadData();
        }
    }
}
