// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (a billing service that no registry
// serves), written from its callers (AlipayRunnable, AccountCheckRunnable and the PayType*
// runnables). There is no Alipay here: every payment answers unpaid, and no account exists.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Alipay's status for a payment the user did not complete. */
    public static final String STATUS_UNPAID = "6001";

    private final Activity activity;

    /**
     * The activity is stored but neither method reads it, whereas the SDK's PayTask uses it to
     * show its payment screen.
     */
    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers, in the SDK's result form that crypto.PayResult parses, that the order was not paid;
     * orderInfo is not sent anywhere.
     */
    public String pay(String orderInfo) {
        return "resultStatus={" + STATUS_UNPAID + "};result={};memo={支付未完成：此版本不含支付宝支付}";
    }

    /** No Alipay account can be found without the Alipay app. */
    public boolean checkAccountIfExist() {
        return false;
    }
}
