// Part of the WeChat SDK stand-in (see WXAPIFactory): the API of a device without WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

class AbsentWXAPI implements IWXAPI {

    @Override
    public boolean registerApp(String appId) {
        // WeChat is not installed, so there is nothing to register with.
        return isWXAppInstalled();
    }

    @Override
    public boolean sendReq(PayReq req) {
        // Without WeChat the request goes nowhere and the order stays unpaid.
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        // Fixed false on every device, while the SDK's IWXAPI reports whether WeChat is actually
        // installed.
        return false;
    }
}
