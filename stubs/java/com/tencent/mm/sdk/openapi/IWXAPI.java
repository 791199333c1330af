// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI, with the members
// SettlementActivity's wxApi is called with (WxPayRunnable, BuyDataCallback).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * sendReq takes only a PayReq here, while the SDK's IWXAPI takes any BaseReq.
 */
public interface IWXAPI {

    /** Registers the app id with WeChat; true when WeChat took it. */
    boolean registerApp(String appId);

    /** Hands a pay request to WeChat; true when it was sent. */
    boolean sendReq(PayReq req);

    boolean isWXAppInstalled();
}
