/*
 * Shared setup for the Robolectric tests. startServer starts MallServer, resets it to its seed
 * data and replaces RequestSender's static Volley queue with a fresh one. waitUntil pumps the main
 * looper so that Volley's replies, which are posted there, reach their callbacks. Tests call
 * startServer before any request, usually in @Before, and call waitUntil after each request.
 */
package com.pelvivel.geekmall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.pelvivel.geekmall.net.RequestSender;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import mallserver.MallServer;

/** Starts the mall server stand-in and waits for Volley's replies on the main looper. */
public final class MallTestSupport {

    private MallTestSupport() {
    }

    /**
     * Starts the stand-in once and restores its seed state; call before MallApi is first used.
     * Each test gets a new Volley queue: a reply that an earlier test left undelivered would hold
     * back the queue's later requests to the same address.
     */
    public static void startServer() {
        MallServer.start();
        MallServer.reset();
        try {
            // The queue is a private static field, so it is reached by reflection. Stopping the
            // old queue and nulling the field lets init below build a new one instead of keeping
            // the old one.
            Field queue = RequestSender.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            if (queue.get(null) != null) {
                ((RequestQueue) queue.get(null)).stop();
            }
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RequestSender.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                // Idling delivers any reply Volley has posted to the main looper. The short real
                // sleep gives Volley's worker threads time to finish the network call.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // The timeout error is rethrown as it is, so the catch below does not wrap it a second
            // time.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // One last idle runs whatever was posted while the condition was becoming true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
