/*
 * Shared setup and helpers for the order tests. Before each test the server starts and user 1 is
 * logged in, both in GeekApplication and in PrefsManager. call turns a MallApi callback into a
 * blocking read by polling until the reply lands, and order and refund use it to read the server
 * state that tests compare with what the screens show. The dialog helpers find buttons and
 * messages inside whatever dialog a screen has opened.
 */
package com.pelvivel.geekmall.order;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;

import android.app.*;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pelvivel.geekmall.*;
import com.pelvivel.geekmall.api.*;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.model.*;
import com.pelvivel.geekmall.model.OrderData.Order;
import com.pelvivel.geekmall.order.activity.OrderDetailActivity;
import com.pelvivel.geekmall.views.MessageDialog;
import java.util.function.Consumer;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** Seed user 1 logged in at a fresh stand-in, whose state is read through MallApi. */
@RunWith(RobolectricTestRunner.class)
public abstract class OrderTestBase {
    static final String T = "tk-geek-0001";
    final Application app = RuntimeEnvironment.getApplication();
    MallApi api;
    /**
     * Holds the reply of the call in progress. One field serves every call, so calls must not
     * overlap, and a null reply never ends the wait.
     */
    Object got;

    @Before
    public void logIn() {
        MallTestSupport.startServer();
        logIn(T);
        api = MallApi.getInstance();
    }

    static void logIn(String token) {
        User u = new User();
        u.setId("1");
        u.setToken(token);
        GeekApplication.setUser(u);
        PrefsManager.getInstance().saveUser(u);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    <D> D call(Consumer<Callback> request) {
        // Cleared so that a reply left over from an earlier call cannot end this wait at once.
        got = null;
        request.accept(d -> got = d);
        waitUntil(() -> got != null);
        return (D) got;
    }

    Order order(String id) {
        OrderData d = call(c -> api.getOrderList(app, T, "1", 0, 50, 1, c, null));
        // Returns null when no order has this id, which is how the tests detect a deleted order.
        return d.getData().getDataList().stream().filter(o -> o.getId().equals(id)).findAny().orElse(null);
    }

    int refund(String id) {
        return this.<ReFundData>call(c -> api.getRefundList(app, id, c, null)).getData().getStatus();
    }

    static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    OrderDetailActivity detail(String id) {
        return start(OrderDetailActivity.class, new Intent().putExtra("order", order(id)));
    }

    static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * The dialog's content frame, whose first child holds the layout the tests search.
     */
    static ViewGroup dialog(Dialog d) {
        return d.findViewById(android.R.id.content);
    }

    static ViewGroup dialog() {
        return dialog(ShadowDialog.getLatestDialog());
    }

    static void tap(int id) {
        dialog().findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Scans every dialog shown so far, not only the newest, so a message still matches after
     * another dialog has opened. contentEquals compares s with the CharSequence text.
     */
    static void waitMsg(String s) {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MessageDialog
                && s.contentEquals(((TextView) dialog(d).getChildAt(0)).getText())));
    }
}
