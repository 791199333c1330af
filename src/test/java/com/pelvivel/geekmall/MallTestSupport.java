package com.pelvivel.geekmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import mallserver.MallServer;

/** Starts the mall server stand-in and waits for Volley's replies on the main looper. */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    /** Starts the stand-in once and restores its seed state; call before MallApi is first used. */
    public static void startServer() {
        MallServer.start();
        MallServer.reset();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
