/*
 * Keeps one lazily built Volley queue in a static field shared by every caller, with init and
 * lookup guarded by the class lock. send builds the queue if needed and then tags and enqueues the
 * request. addToRequestQueue and cancelAll need init to have run first, or getRequestQueue throws.
 */
package com.pelvivel.geekmall.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue, made from the application context on first use.
 */
public class RequestSender {

    private static RequestQueue requestQueue;

    private RequestSender() {
    }

    /** Makes the queue from the application's context; GeekApplication calls it when it starts. */
    public static synchronized void init(Context context) {
        if (requestQueue == null) {
            // The application context is used so the queue is not tied to whichever activity was
            // passed in.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            throw new IllegalStateException("RequestSender is not initialised");
        }
        return requestQueue;
    }

    public static void send(Request<?> request, Context context) {
        init(context);
        addToRequestQueue(request, context);
    }

    /**
     * The tag lets cancelAll drop every request queued under the same object.
     */
    public static void addToRequestQueue(Request<?> request, Object tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public static void cancelAll(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
