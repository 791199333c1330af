/*
 * Tests the cart and checkout flow against MallServer, with user 1 set in GeekApplication before
 * the cart opens. It covers checking stores and goods, totals, count changes and deletion,
 * settling into SettlementActivity, delivery and coin choices, and paying by balance or by Alipay.
 * row reads the list's laid-out children, so its indexes count store headers and goods rows
 * together. fetch turns any MallApi call into a blocking one by boxing its reply, and orders uses
 * it to count user 1's orders of one type. The server is reset before each test, so orders and the
 * balance start from the seed.
 */
package com.pelvivel.geekmall.home.activity;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.JsonArray;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.MallTestSupport;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.home.adapter.SettlementExpandableAdapter;
import com.pelvivel.geekmall.model.*;
import com.pelvivel.geekmall.order.activity.OrderpayActivity;
import com.pelvivel.geekmall.views.DistributionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import mallserver.MallServer;

@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    ShoppingCartActivity cart;
    MallApi api;

    @Before
    public void setUp() {
        MallTestSupport.startServer();
        User user = new User();
        user.setId("1");
        user.setToken("tk-geek-0001");
        GeekApplication.setUser(user);
        api = MallApi.getInstance();
        cart = Robolectric.setupActivity(ShoppingCartActivity.class);
        // Three groups, one for each store in user 1's seeded cart.
        waitUntil(() -> cart.adapter.getGroupCount() == 3);
    }

    View row(int i) {
        // getChildAt counts only the rows currently laid out, starting from the first visible one,
        // so indexes shift when the list scrolls.
        return cart.listView.getChildAt(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads the first view of a dialog's content as its message. Returns null when that view is
     * not a TextView, so a dialog with its own layout never matches a string.
     */
    static String said(Dialog d) {
        View v = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @SuppressWarnings("unchecked")
    static <T> T fetch(Consumer<Callback<T>> call) {
        // A one-element array lets the lambda store the reply. Only the callback fills it, so a
        // call that never delivers makes waitUntil fail after ten seconds.
        Object[] box = new Object[1];
        call.accept(d -> box[0] = d);
        waitUntil(() -> box[0] != null);
        return (T) box[0];
    }

    int orders(int type) {
        // Counts the first page, up to 20, of user 1's orders of the given type. In these tests,
        // making an unpaid order raises the type 1 count and making a paid order raises the type 2
        // count.
        OrderData d = fetch(cb -> api.getOrderList(cart, "tk-geek-0001", "1", type, 20, 1, cb, null));
        return d.getData().getDataList().size();
    }

    @Test
    public void listsByStoreAndCheckingAStoreChecksItsGoodsAndTotals() {
        // Row 0 is the first store's header, row 1 its goods and row 2 the next store's header.
        // Checking store 0 must check row 1 but not row 3.
        assertEquals("极客商城自营", text(row(0), R.id.store_name));
        assertEquals("程序员T恤 Hello World", text(row(1), R.id.goods_title));
        assertEquals("数码港", text(row(2), R.id.store_name));
        row(0).findViewById(R.id.check_store).performClick();
        // waitUntil with a condition that is already true just idles the main looper once, running
        // what the click posted.
        waitUntil(() -> true);
        assertTrue(((CheckBox) row(1).findViewById(R.id.check_box)).isChecked());
        assertFalse(((CheckBox) row(3).findViewById(R.id.check_box)).isChecked());
        // Row 1's goods alone make up the first store, 118. Everything together is 496, and
        // unchecking row 1 leaves 496 − 118 = 378, while also unchecking its store and the all
        // box.
        assertEquals("合计：￥118.00", cart.totalText.getText().toString());
        cart.allCheckBox.performClick();
        waitUntil(() -> true);
        assertEquals("合计：￥496.00", cart.totalText.getText().toString());
        row(1).findViewById(R.id.check_box).performClick();
        waitUntil(() -> true);
        assertFalse(((CheckBox) row(0).findViewById(R.id.check_store)).isChecked());
        assertFalse(cart.allCheckBox.isChecked());
        assertEquals("合计：￥378.00", cart.totalText.getText().toString());
        // Scrolling to position 5 brings the last goods into view, and it is still checked from
        // the all box.
        cart.listView.setSelection(5);
        waitUntil(() -> true);
        View last = row(cart.listView.getChildCount() - 1);
        assertEquals("猫耳抱枕", text(last, R.id.goods_title));
        assertTrue(((CheckBox) last.findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void countChangeAndDeleteReachTheServer() {
        // Child 2 of the count adjuster is the plus button. One press must raise the first goods'
        // count on the server to 3, and the wait fetches the cart again until it does.
        View plus = ((ViewGroup) row(1).findViewById(R.id.count_ajust_view)).getChildAt(2);
        plus.performClick();
        waitUntil(() -> CartCheckoutTest.<CartData>fetch(cb -> api.getCartList(cart, "tk-geek-0001", "1", cb, null))
                .getData().get(0).getGoodsInfoMap().get(0).getGoodsNumber() == 3);
        // Three more presses go past the stock, so a dialog with the stock message must appear.
        // The progress dialog must close before the delete.
        for (int i = 0; i < 3; i++)
            plus.performClick();
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> "库存不足".equals(said(d))));
        waitUntil(() -> !cart.progressDialog.isShowing());
        // Deleting row 1's goods empties the first store, so its group disappears and the second
        // store heads the list.
        row(1).findViewById(R.id.del_goods_btn).performClick();
        waitUntil(() -> cart.adapter.getGroupCount() == 2);
        assertEquals("数码港", text(row(0), R.id.store_name));
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        // With no user set, the cart shows the login prompt in emptyText.
        GeekApplication.setUser(null);
        ShoppingCartActivity guest = Robolectric.setupActivity(ShoppingCartActivity.class);
        assertEquals(guest.getString(R.string.cart_login_first), guest.emptyText.getText().toString());
    }

    @Test
    public void settlingWithNothingCheckedAsksForGoods() {
        // Settling with nothing checked starts no screen and shows the choose-goods dialog.
        cart.settleButton.performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(cart.getString(R.string.cart_choose_goods), said(ShadowDialog.getLatestDialog()));
    }

    /**
     * Checks the first store, settles and builds SettlementActivity from the started intent. The
     * wait requires settleData to be a different object from the list passed in the intent, and
     * the address view to be shown.
     */
    SettlementActivity checkout() {
        row(0).findViewById(R.id.check_store).performClick();
        waitUntil(() -> true);
        cart.settleButton.performClick();
        waitUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent intent = shadowOf(cart).getNextStartedActivity();
        Object first = intent.getSerializableExtra("list");
        SettlementActivity s = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        waitUntil(() -> s.settleData != first && s.addressView.getVisibility() == View.VISIBLE);
        return s;
    }

    @Test
    public void settleOpensCheckoutAndADeliveryOptionChangesPostageAndTotal() {
        SettlementActivity s = checkout();
        View goods = s.findViewById(R.id.settle_list);
        // Child 1 of the settlement list is the goods row under the first store's header.
        View last = ((ViewGroup) goods).getChildAt(1);
        assertEquals("程序员T恤 Hello World", text(last, R.id.goods_title));
        // 128.0 is the goods' 118 plus 10 of postage. Choosing the second delivery way sets the
        // postage to 20, so the total becomes 118 + 20 = 138.
        assertEquals("￥128.0", s.totalPriceText.getText().toString());
        last.findViewById(R.id.yunefi_layout).performClick();
        ListView ways = ((DistributionDialog) ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        waitUntil(() -> s.totalPriceText.getText().toString().equals("￥138.0"));
        assertEquals("20.0元", text(last, R.id.youfei));
    }

    @Test
    public void aCoinChoiceLowersWhatIsLeftToPay() {
        SettlementActivity s = checkout();
        ((ViewGroup) s.findViewById(R.id.settle_list)).getChildAt(1).findViewById(R.id.isCheck).performClick();
        // Checking the coin box on that goods row lowers the amount left to pay to 108.0.
        waitUntil(() -> s.payMoneyText.getText().toString().equals("￥108.0"));
    }

    @Test
    public void aRecycledGoodsRowShowsItsOwnCoinChoiceAndPostage() {
        // Checking the second store as well puts two stores into checkout, once checkout() adds
        // the first.
        row(2).findViewById(R.id.check_store).performClick();
        SettlementActivity s = checkout();
        ExpandableListView list = s.findViewById(R.id.settle_list);
        SettlementExpandableAdapter adapter = (SettlementExpandableAdapter) list.getExpandableListAdapter();
        // getChildView is called directly. The row built for store 0 gets its coin box checked and
        // is then passed back as convertView for store 1's goods. That row must show its own
        // unchecked box, free postage and no postage click listener, while store 0's goods keeps
        // coinSelect 1.
        View goods = adapter.getChildView(0, 0, true, null, list);
        goods.findViewById(R.id.isCheck).performClick();
        adapter.getChildView(1, 0, true, goods, list); // free postage, no coin chosen
        assertFalse(((CheckBox) goods.findViewById(R.id.isCheck)).isChecked());
        assertEquals(1, adapter.getGoodsInfoAt(0, 0).getCoinSelect());
        assertEquals("包邮", text(goods, R.id.youfei));
        assertFalse(goods.findViewById(R.id.yunefi_layout).hasOnClickListeners());
        waitUntil(() -> !s.loadingDialog.isShowing()); // the coin choice's new totals
    }

    Dialog payByBalance(SettlementActivity s, String password) {
        // Choosing balance disables the Alipay button. Submitting then opens the pay-password
        // dialog, where the password is typed and submitted. The dialog is returned so callers can
        // read its field.
        s.balanceCheckBox.performClick();
        waitUntil(() -> !s.alipayButton.isEnabled());
        s.findViewById(R.id.submit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.pay_password_edit)).setText(password);
        d.findViewById(R.id.pay_password_submit).performClick();
        return d;
    }

    @Test
    public void balancePaymentWithTheRightPasswordCreatesAPaidOrder() {
        SettlementActivity s = checkout();
        // With the accepted password, checkout finishes, a second paid order exists, and user 1's
        // balance reads 372.
        payByBalance(s, "654321");
        waitUntil(() -> s.isFinishing());
        assertEquals(2, orders(2));
        UserData home = fetch(cb -> api.getUserHomeMessage(cart, "1", "tk-geek-0001", cb, null));
        assertEquals(372.0, Double.parseDouble(home.getData().getUserMoney().getBalance()), 0.001);
    }

    @Test
    public void aWrongPayPasswordClearsTheFieldAndShowsTheError() {
        Dialog d = payByBalance(checkout(), "000000");
        // A wrong password brings the error dialog and empties the password field.
        waitUntil(() -> "支付密码错误".equals(said(ShadowDialog.getLatestDialog())));
        assertEquals("", ((EditText) d.findViewById(R.id.pay_password_edit)).getText().toString());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        SettlementActivity s = checkout();
        // Without balance, submitting pays through Alipay, whose reply reports failure. The new
        // order is therefore unpaid: type 1 rises to 2 and type 2 stays at 1.
        s.findViewById(R.id.submit).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, orders(1));
        assertEquals(1, orders(2));
    }

    @Test
    public void theOrderAsksWhatCheckoutQuoted() {
        SettlementActivity s = checkout();
        ((ViewGroup) s.findViewById(R.id.settle_list)).getChildAt(1).findViewById(R.id.isCheck).performClick();
        waitUntil(() -> s.payMoneyText.getText().toString().equals("￥108.0"));
        s.findViewById(R.id.submit).performClick();
        waitUntil(() -> orders(1) == 2);
        // The server snapshot's orders list ends with the order just made. Its payMoney must be
        // the 108 that checkout showed after the coin choice.
        JsonArray all = MallServer.store().snapshot().getAsJsonArray("orders");
        assertEquals(108.0, all.get(all.size() - 1).getAsJsonObject().get("payMoney").getAsDouble(), 0.001);
    }

    @Test
    public void orderPayShowsTheUnpaidResult() {
        // The first unpaid order of user 1 becomes OrderpayActivity's order extra, and paying it
        // by Alipay must end in the failure toast.
        OrderData d = fetch(cb -> api.getOrderList(cart, "tk-geek-0001", "1", 1, 20, 1, cb, null));
        Intent intent = new Intent(cart, OrderpayActivity.class).putExtra("order", d.getData().getDataList().get(0));
        OrderpayActivity pay = Robolectric.buildActivity(OrderpayActivity.class, intent).setup().get();
        pay.findViewById(R.id.pay_alipay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
