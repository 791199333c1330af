/*
 * Exercises the order detail screen and the logistics, comment and refund screens it opens, using
 * orders seeded on the local server. Each test starts from an Order fetched through order, so the
 * extras match the server's state.
 */
package com.pelvivel.geekmall.order;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.OrderProduct;
import com.pelvivel.geekmall.model.CommentPageData;
import com.pelvivel.geekmall.order.activity.*;
import org.junit.Test;

public class OrderDetailTest extends OrderTestBase {

    @Test
    public void confirmedReceiptShowsInTheLogisticsAndItsTrace() {
        OrderDetailActivity a = detail("3003");
        // Waits for the logistics summary before confirming, so that the later change of its text
        // shows a reload after the confirmation.
        waitUntil(() -> text(a, R.id.logistics_context).length() > 0);
        a.findViewById(R.id.order_action_confirm).performClick();
        tap(R.id.order_confirm_ok);
        waitMsg("确认成功");
        waitUntil(() -> text(a, R.id.logistics_context).equals("已签收，感谢使用") && text(a, R.id.order_detail_status).equals("待评价"));
        a.findViewById(R.id.order_detail_logistics).performClick();
        LogisticsActivity l = start(LogisticsActivity.class, next(a));
        assertEquals("物流公司：顺丰速运", text(l, R.id.logistics_company));
        ListView trace = l.findViewById(R.id.logistics_list);
        // The trace has four entries, with the sign-off line at the top.
        assertEquals(4, trace.getCount());
        TextView top = trace.getAdapter().getView(0, null, trace).findViewById(R.id.context);
        assertEquals("已签收，感谢使用", top.getText().toString());
        a.findViewById(R.id.order_action_comment).performClick();
        ListView rows = start(CommentActivity.class, next(a)).findViewById(R.id.comment_list);
        // Builds row 0 without a recycled view, types into it, then binds the same view to row 1.
        // The field must come back empty while row 0's OrderProduct keeps the typed text, which
        // shows the text lives in the model and not only in the reused EditText.
        View row = rows.getAdapter().getView(0, null, rows);
        EditText comment = row.findViewById(R.id.comment);
        comment.setText("很暖和");
        rows.getAdapter().getView(1, row, rows); // the row is reused for the second goods
        assertEquals("", comment.getText().toString());
        assertEquals("很暖和", ((OrderProduct) rows.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void commentIsSaved() {
        OrderDetailActivity d = detail("3004");
        d.findViewById(R.id.order_action_comment).performClick();
        CommentActivity a = start(CommentActivity.class, next(d));
        // An empty submit must be refused with a prompt.
        a.findViewById(R.id.comment_submit).performClick();
        waitMsg("请填写每件商品的评价");
        ListView rows = a.findViewById(R.id.comment_list);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.comment)).setText("手感很好");
        a.findViewById(R.id.comment_submit).performClick();
        // Success finishes the screen. The order then reads status 5, and the first comment the
        // server returns for goods 1009 is the typed text.
        waitUntil(a::isFinishing);
        assertEquals(5, order("3004").getStatus());
        CommentPageData c = call(k -> api.getProductComments(app, T, "1", "1009", 50, 1, k, null));
        assertEquals("手感很好", c.getData().getDataList().get(0).getContent());
    }

    @Test
    public void refundReasonIsPickedBeforeShippingAndTypedAfter() {
        for (String id : new String[] {"3002", "3004"}) {
            var a = detail(id);
            a.findViewById(R.id.goods_refund_action).performClick();
            // Order 3002 asks for the reason through a choice dialog. Order 3004 shows a text
            // dialog whose child 0 is the EditText and child 1 the submit button, and an empty
            // submit there is rejected before the text is filled.
            if (id.equals("3002")) tap(R.id.one);
            else {
                ViewGroup in = (ViewGroup) dialog().getChildAt(0);
                in.getChildAt(1).performClick();
                waitMsg("请填写退款原因");
                ((EditText) in.getChildAt(0)).setText("屏幕有坏点");
                in.getChildAt(1).performClick();
            }
            // Both paths must end with the goods row showing the pending label, a success message
            // and refund status 1 on the server.
            waitUntil(() -> text(a, R.id.goods_refund).equals("退款申请中"));
            waitMsg("申请成功");
            assertEquals(1, refund(id));
        }
    }
}
