// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (a billing service that no
// registry serves): the pay request SettlementActivity fills from a prepay id and hands to
// IWXAPI.sendReq. Plain fields only.
package com.tencent.mm.sdk.modelpay;

/**
 * Unlike the SDK's PayReq, this extends no BaseReq and has no checkArgs, so no field is ever
 * validated.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
