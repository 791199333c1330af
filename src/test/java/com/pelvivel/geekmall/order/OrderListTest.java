/*
 * Checks the order list screen by status: loading, paging with pulls, switching the status filter,
 * and the cancel, delete and confirm actions, with results read back from the server. The fields
 * hold the screen, its pull view and its adapter from the last open, so pull and act work on
 * whatever open last built.
 */
package com.pelvivel.geekmall.order;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.*;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.order.activity.OrderListActivty;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderListTest extends OrderTestBase {
    OrderListActivty list;
    PullToRefreshExpandableListView view;
    ExpandableListAdapter ad;

    void open(int status) {
        list = start(OrderListActivty.class, new Intent().putExtra("orderStatus", status));
        view = list.findViewById(R.id.order_list);
        ad = view.getRefreshableView().getExpandableListAdapter();
        // Returns only after the first reply has filled the list, so a status with no orders never
        // passes this wait.
        waitUntil(() -> ad.getGroupCount() > 0);
    }

    void pull(int dy) { // a finger's drag on the list
        ExpandableListView lv = view.getRefreshableView();
        // Selects the last row for an upward drag (dy < 0) or the first row otherwise, then idles
        // the main looper so the list rests at that end before the touch starts.
        lv.setSelection(dy < 0 ? lv.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        int[] steps = {0, 0, 2, 1, 2, 2, 2, 20, 1, 20}; // down, move x3, up
        // Each pair is an action and a multiple of dy. For dy = -20 the finger goes down at y 300,
        // moves to 280, 260 and -100, and lifts at -100.
        for (int i = 0; i < steps.length; i += 2)
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, steps[i], 100, 300 + steps[i + 1] * dy, 0));
    }

    @Test
    public void listsOrdersByStatusAndPages() {
        for (int i = 0; i < 4; i++) { // 4 unpaid orders more: 11 in all
            call(c -> api.directBuy(app, T, "1", "1001", "100100", "1", c, null));
            call(c -> api.submitOrder(app, T, "1", "", "", c, null));
        }
        open(0);
        // A page holds 10 orders. The first pull up adds the 11th, the second finds nothing and
        // shows a toast, and a pull down reloads back to 10.
        assertEquals(10, ad.getGroupCount());
        pull(-20);
        waitUntil(() -> ad.getGroupCount() == 11);
        pull(-20);
        waitUntil(() -> "没有更多订单了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, ad.getGroupCount());
        pull(20);
        waitUntil(() -> ad.getGroupCount() == 10);
        list.findViewById(R.id.order_status_receive).performClick();
        waitUntil(() -> ad.getGroupCount() == 2);
        assertEquals("待收货", ((TextView) ad.getGroupView(1, true, null, null).findViewById(R.id.order_status)).getText());
    }

    void act(int status, int action, String done) {
        open(status);
        int n = ad.getGroupCount();
        // The last child row of group 0 holds the action buttons. After the dialog's confirmation
        // the order must leave this status list, so the count drops by one.
        ad.getChildView(0, ad.getChildrenCount(0) - 1, true, null, null).findViewById(action).performClick();
        tap(R.id.order_confirm_ok);
        waitMsg(done);
        waitUntil(() -> ad.getGroupCount() == n - 1);
    }

    @Test
    public void cancelDeleteAndConfirmMoveTheOrder() {
        act(1, R.id.order_action_cancel, "取消成功");
        assertEquals("暂无订单", text(list, R.id.order_empty));
        act(5, R.id.order_action_delete, "删除成功");
        act(3, R.id.order_action_confirm, "确认成功");
        // After the three actions, order 3001 has status 6, order 3005 is no longer listed, and
        // order 3003 has status 4.
        assertEquals(6, order("3001").getStatus());
        assertNull(order("3005"));
        assertEquals(4, order("3003").getStatus());
    }

    @Test
    public void aRefusedRequestShowsItsMessage() {
        // With this token the server refuses the request, and its message must be shown.
        logIn("tk-expired");
        start(OrderListActivty.class, new Intent());
        waitMsg("登录已失效，请重新登录");
    }
}
