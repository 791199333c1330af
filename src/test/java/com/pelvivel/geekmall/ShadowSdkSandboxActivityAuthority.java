/*
 * A Robolectric shadow, declared through @Implements with isInAndroidSdk false because the class
 * is hidden API, that answers every SDK sandbox check with false, so each intent is handled as an
 * ordinary activity intent.
 */
package com.pelvivel.geekmall;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: Robolectric 4.18.1 on SDK 35 lacks IPackageManager.getSdkSandboxPackageName, which
 * LocalActivityManager.startActivity reaches through this check; no intent here is an SDK sandbox's.
 */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
