/*
 * Registers wxApi with the app id, sends the prepared activity.wxPayReq, then closes the loading
 * dialog and finishes settlement; wxPayReq must be filled before this runs.
 */
package com.pelvivel.geekmall.home.activity;

class WxPayRunnable implements Runnable {
    final SettlementActivity activity;

    WxPayRunnable(SettlementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.wxApi.registerApp("YOUR_WX_APP_ID");
        activity.wxApi.sendReq(activity.wxPayReq);
        activity.loadingDialog.dismiss();
        activity.finish();
    }
}
