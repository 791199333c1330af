// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (a billing service that no
// registry serves). The IWXAPI it makes behaves as on a device without WeChat: nothing is
// installed, nothing registers, no request is sent, so nothing is ever paid through it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // context and appId are ignored, while the SDK's factory returns an API bound to that app
        // id.
        return new AbsentWXAPI();
    }
}
