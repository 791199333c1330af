/*
 * Checks the after-sales flow on the local server. Each test opens a refund from the after-sales
 * list, acts on it through its dialogs and screens, and reads the refund's status back with refund
 * from OrderTestBase.
 */
package com.pelvivel.geekmall.order;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.order.activity.*;
import org.junit.Test;

public class AfterSalesTest extends OrderTestBase {

    // the after-sales list's order (newest first) opens its refund
    CustomerServiceActivity open(int group, String state) {
        OrderListActivty l = start(OrderListActivty.class, new Intent().putExtra("orderStatus", 8));
        ExpandableListView lv = ((PullToRefreshExpandableListView) l.findViewById(R.id.order_list)).getRefreshableView();
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() == 2);
        // Each group is expanded with one child, so the flat positions run header 0, child 1,
        // header 2, child 3. group * 2 + 1 therefore clicks the child row of the requested group;
        // for example, group 1 is position 3.
        lv.performItemClick(null, group * 2 + 1, 0);
        CustomerServiceActivity a = start(CustomerServiceActivity.class, next(l));
        waitUntil(() -> text(a, R.id.refund_status).equals(state));
        return a;
    }

    @Test
    public void refusedRefundIsChangedThenCancelled() {
        // The refused refund offers a change. Picking the dialog's second choice resubmits it,
        // hides the action and sets server status 1; cancelling afterwards sets status 6.
        CustomerServiceActivity a = open(1, "商家拒绝退款");
        TextView action = a.findViewById(R.id.refund_action);
        assertEquals("修改申请", text(a, R.id.refund_action));
        action.performClick();
        tap(R.id.two);
        waitMsg("修改成功");
        waitUntil(() -> text(a, R.id.refund_status).equals("退款申请中"));
        assertEquals(View.GONE, action.getVisibility());
        assertEquals(1, refund("7001"));
        a.findViewById(R.id.refund_cancel).performClick();
        waitMsg("取消成功");
        assertEquals(6, refund("7001"));
    }

    @Test
    public void agreedRefundGetsItsReturnCompany() {
        CustomerServiceActivity a = open(0, "商家同意退货");
        a.findViewById(R.id.refund_action).performClick();
        AddLogisticActivity g = start(AddLogisticActivity.class, next(a));
        g.findViewById(R.id.logistic_submit).performClick();
        // A submit before any company is chosen must be rejected with a prompt.
        waitMsg("请选择物流公司");
        g.findViewById(R.id.logistic_company).performClick();
        ((ListView) dialog().getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals("顺丰速运", text(g, R.id.logistic_company));
        ((EditText) g.findViewById(R.id.logistic_number)).setText("SF1234567");
        g.findViewById(R.id.logistic_submit).performClick();
        waitMsg("填写成功");
        assertEquals(4, refund("7002"));
    }
}
