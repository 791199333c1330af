/*
 * Runs MallApi's requests against the seeded MallServer. Every call gets the shared cb and el, and
 * both store whatever arrives in got. reply pumps the main looper until got is set, returns it
 * cast to the caller's type and clears it. Calls must be made one at a time, each followed by
 * reply, or a later reply could be read as an earlier one's. The raw Callback type and the
 * unchecked cast are the reason for the suppressed warnings.
 */
package com.pelvivel.geekmall.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.volley.Response;
import com.pelvivel.geekmall.MallTestSupport;
import com.pelvivel.geekmall.bean.AgentSidebar;
import com.pelvivel.geekmall.bean.WeXinResponse;
import com.pelvivel.geekmall.model.*;
import com.pelvivel.geekmall.profile.activity.AboutActivity;
import com.pelvivel.geekmall.views.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class MallApiTest {
    // The token that the seed data gives user 1, passed together with user id "1" wherever a call
    // needs a login.
    private static final String TK = "tk-geek-0001";
    private Application ctx;
    private MallApi api;
    // The last object delivered, either a response model through cb or a VolleyError through el.
    // Null means nothing has arrived yet.
    private Object got;
    private final Callback cb = d -> got = d;
    private final Response.ErrorListener el = e -> got = e;

    @Before
    public void setUp() {
        MallTestSupport.startServer();
        ctx = RuntimeEnvironment.getApplication();
        api = MallApi.getInstance();
    }

    // The generic return lets each assertion choose its model type. Because of erasure, a wrong
    // type fails with ClassCastException at the call site, not here.
    private <T> T reply() {
        MallTestSupport.waitUntil(() -> got != null);
        T t = (T) got;
        got = null;
        return t;
    }

    @Test
    public void loginChecksThePasswordAndBroadcastsAndItsTokenLogsInAgain() {
        // A wrong password still comes back through cb, as UserData with status 403, and sends no
        // broadcast. The right password broadcasts the user_login action, and the token it returns
        // works for autoLogin.
        api.login(ctx, "13800000001", "654321", "imei", cb, el);
        UserData wrong = reply();
        assertEquals(403, wrong.getStatus());
        assertEquals("密码错误", wrong.getErrorMsg());
        assertTrue(shadowOf(ctx).getBroadcastIntents().isEmpty());
        api.login(ctx, "13800000001", "123456", "imei", cb, el);
        UserData right = reply();
        assertEquals("com.pelvivel.geekmall.action.user_login",
                shadowOf(ctx).getBroadcastIntents().get(0).getAction());
        api.autoLogin(ctx, right.getData().getUserInfo().getToken(), cb, el);
        assertEquals("1", ((UserData) reply()).getData().getUserInfo().getId());
    }

    @Test
    public void anAddressIsSavedMadeDefaultUpdatedAndDeleted() {
        // The save reply carries the new address's id. The list then holds three addresses: the
        // new one plus the two the seed data gives user 1.
        api.saveAddress(ctx, TK, "1", "李雷", "13900000009", "北京", "北京", "海淀", "一号", 0, cb, el);
        String id = ((AddressData) reply()).getData().getId();
        api.getAddressList(ctx, TK, "1", cb, el);
        assertEquals(3, ((AddressListData) reply()).getData().size());
        // After an update whose last argument is 1, getDefaultAddress returns the new street. Once
        // that address is deleted, the default falls back to the seeded address 201.
        api.updateAddress(ctx, id, TK, "1", "李雷", "13900000009", "上海", "上海", "浦东", "二号", 1, cb, el);
        reply();
        api.getDefaultAddress(ctx, TK, "1", cb, el);
        assertEquals("二号", ((AddressData) reply()).getData().getAddress());
        api.deleteAddress(ctx, id, TK, "1", cb, el);
        reply();
        api.getDefaultAddress(ctx, TK, "1", cb, el);
        assertEquals("201", ((AddressData) reply()).getData().getId());
    }

    @Test
    public void theAgentSidebarLoadsAsItWasSaved() {
        // The sidebar fetched from the server is saved locally and loaded back. The float prices
        // are compared with a 0.01 tolerance.
        api.getAgentSidebar(ctx, TK, cb, el);
        AgentSidebar bar = ((AgentSideBarData) reply()).getData();
        api.saveAgentSidebar(ctx, bar);
        AgentSidebar kept = api.loadAgentSidebar(ctx);
        assertEquals(5, kept.getCustomerNumber());
        assertEquals(4024f, kept.getTotalPrice(), 0.01);
        assertEquals(bar.getAllPrice(), kept.getAllPrice(), 0.01);
        assertEquals(bar.getAllTruePrice(), kept.getAllTruePrice(), 0.01);
    }

    @Test
    public void aWantIsSavedAndDeleted() {
        // Saving 1012 puts it first in the want list. After deleteWant, the seeded 1008 is first
        // again.
        api.saveWant(ctx, TK, "1", "1012", cb, el);
        reply();
        api.getMyWantProducts(ctx, TK, "1", 10, 1, cb, el);
        assertEquals("1012", ((ProductPageData) reply()).getData().getDataList().get(0).getId());
        api.deleteWant(ctx, TK, "1", cb, el);
        reply();
        api.getMyWantProducts(ctx, TK, "1", 10, 1, cb, el);
        assertEquals("1008", ((ProductPageData) reply()).getData().getDataList().get(0).getId());
    }

    @Test
    public void aRefundIsAppliedAndCancelled() {
        // Status 200 means the refund was accepted. Its status then reads 1, and after
        // cancelRefund, which takes the refund's numeric id as a string, it reads 6.
        api.applyRefund(ctx, TK, "1", "3002", 1004, 1, "不想要了", "", cb, el);
        assertEquals(200, ((CommonData) reply()).getStatus());
        api.getRefundList(ctx, "3002", cb, el);
        ReFundData.RefundInfo refund = ((ReFundData) reply()).getData();
        assertEquals(1, refund.getStatus());
        api.cancelRefund(ctx, String.valueOf(refund.getId()), cb, el);
        reply();
        api.getRefundList(ctx, "3002", cb, el);
        assertEquals(6, ((ReFundData) reply()).getData().getStatus());
    }

    @Test
    public void weixinAccessTokenComesFromTheGivenAddress() {
        // The full address is passed in, so the request goes to the host named by the mall.server
        // system property, and the reply is parsed into WeXinResponse.
        api.getWeixinAccessToken(ctx, System.getProperty("mall.server")
                + "/sns/oauth2/access_token?appid=wx1&secret=s&code=c1", cb, el);
        WeXinResponse token = reply();
        assertTrue(token.getAccess_token().startsWith("AT"));
        assertEquals("snsapi_userinfo", token.getScope());
    }

    @Test
    public void aReplyThatIsNotJsonReachesTheScreensErrorListenerAndItsDialog() {
        // A PNG path produces a reply that is not JSON. AboutActivity's error listener must show a
        // MessageDialog. got must stay null, because cb was never called and el was not passed.
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        api.getWeixinAccessToken(about, System.getProperty("mall.server") + "/img/a.png?x=1", cb,
                about.createErrorListener("t"));
        MallTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertNull(got);
    }
}
