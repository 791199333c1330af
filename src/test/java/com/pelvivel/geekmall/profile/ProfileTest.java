/*
 * Drives the profile main screen and the screens it opens, with the first seed account logged in
 * and the profile built and loaded before each test. Changes are checked both on screen and
 * through a fresh home-data fetch from the server. Screens reached by a row click are built from
 * the intent that click started. Their results are handed back by hand with receiveResult, since
 * Robolectric only records started activities and does not run them.
 */
package com.pelvivel.geekmall.profile;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.*;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.home.activity.AccountActivity;
import com.pelvivel.geekmall.order.activity.OrderListActivty;
import com.pelvivel.geekmall.profile.activity.*;
import com.pelvivel.geekmall.register.ProtocalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    ProfileMainActivity p;

    @Before
    public void setUp() {
        Support.login("13800000001", "123456");
        p = Robolectric.setupActivity(ProfileMainActivity.class);
        // Waiting for a non-empty address means every test starts after the user data has reached
        // the screen.
        waitUntil(() -> text(p, R.id.address).length() > 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the click started, taken off Robolectric's queue, or null if the click
     * started nothing.
     */
    Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndAGenderChangeReachesTheStandIn() {
        assertEquals("极客小明", text(p, R.id.nickname));
        assertEquals("男", text(p, R.id.gender));
        assertEquals("北京市北京市海淀区中关村大街1号", text(p, R.id.address));
        p.findViewById(R.id.gender_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.girl).performClick();
        // The label changes at once. Afterwards the current user's sex becomes 0 and the server's
        // home data agrees, so choosing R.id.girl is stored as 0.
        assertEquals("女", text(p, R.id.gender));
        waitUntil(() -> GeekApplication.getCurrentUser().getSex() == 0);
        assertEquals(0, Support.home("1", "tk-geek-0001").getUserInfo().getSex());
    }

    @Test
    public void aTakenPhotoIsUploadedAndBecomesTheAvatar() {
        p.findViewById(R.id.avatar_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(p).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A bitmap under the data extra is the thumbnail form a camera app returns for
        // ACTION_IMAGE_CAPTURE when no output URI was given.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The new avatar URL must contain /img/upload- and match the server's record. The check
        // that follows confirms the upload left the nickname unchanged.
        waitUntil(() -> GeekApplication.getCurrentUser().getImgUrl().contains("/img/upload-"));
        assertEquals(GeekApplication.getCurrentUser().getImgUrl(),
                Support.home("1", "tk-geek-0001").getUserInfo().getImgUrl());
        assertEquals("极客小明", Support.home("1", "tk-geek-0001").getUserInfo().getNickname());
    }

    @Test
    public void nicknameIsLimitedTo20GbkBytes() {
        Intent i = click(p, R.id.nickname_layout);
        ModifyNameActivity m = Robolectric.buildActivity(ModifyNameActivity.class, i).setup().get();
        EditText edit = m.findViewById(R.id.nickname);
        // In GBK the ten Chinese characters take 2 bytes each, 20 bytes, so the trailing a makes
        // 21 and is refused, while the ten alone are exactly 20 and pass. A character count would
        // accept both texts, and a UTF-8 count (30 bytes) would refuse both.
        edit.setText("极客极客极客极客极客a");
        m.findViewById(R.id.save).performClick();
        assertEquals("长度不能超过20个字符", Support.message());
        edit.setText("极客极客极客极客极客");
        m.findViewById(R.id.save).performClick();
        waitUntil(m::isFinishing);
        // The nickname screen's result code is passed back to the profile with no data. The
        // profile label must then show the new name.
        shadowOf(p).receiveResult(i, shadowOf(m).getResultCode(), null);
        assertEquals("极客极客极客极客极客", text(p, R.id.nickname));
    }

    @Test
    public void accountOrderCountRowsOpenTheOrderListWithTheirStatus() {
        Activity account = Robolectric.buildActivity(AccountActivity.class, click(p, R.id.account_layout)).setup().get();
        Intent list = click(account, R.id.account_uncommented_layout);
        assertEquals(OrderListActivty.class.getName(), list.getComponent().getClassName());
        // getIntExtra falls back to 0, so 0 would mean the extra is missing. The uncommented row
        // must send 4 and the refund row 8.
        assertEquals(4, list.getIntExtra("orderStatus", 0));
        assertEquals(8, click(account, R.id.account_refund_layout).getIntExtra("orderStatus", 0));
    }

    @Test
    public void aNonAgentsIncomeRowShowsTheRefusalInsteadOfTheIncome() {
        // The profile was built while the first account was logged in. Logging in as the second
        // account afterwards shows that the income row follows the login current at click time: it
        // starts nothing and shows the refusal.
        Support.login("13800000002", "abcdef");
        assertNull(click(p, R.id.income_layout));
        assertEquals("不是代理商", Support.message());
    }

    int background(Activity a, int id) {
        // The resource id that the view's background drawable was loaded from, as Robolectric
        // records it.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void safetyShowsTheBindStatusAndLeadsToThePayPassword() {
        SafeActivity s = Robolectric.buildActivity(SafeActivity.class, click(p, R.id.safe_layout)).setup().get();
        // The qq button shows open only once the bind status has been applied, so the wait comes
        // first. The other two buttons must then still show close.
        waitUntil(() -> background(s, R.id.qq_button) == R.drawable.open);
        assertEquals(R.drawable.close, background(s, R.id.weibo_button));
        assertEquals(R.drawable.close, background(s, R.id.weixin_button));
        assertEquals(PayPasswordActivity.class.getName(), click(s, R.id.pay_password_layout).getComponent().getClassName());
    }

    String protocol(Activity about, int id) {
        // Title and content of the protocol screen that the clicked row opens, joined into one
        // string.
        Activity a = Robolectric.buildActivity(ProtocalActivity.class, click(about, id)).setup().get();
        return text(a, R.id.title) + text(a, R.id.content);
    }

    @Test
    public void aboutShowsPrivacyForType1AndTheAgreementForType2() {
        Activity about = Robolectric.buildActivity(AboutActivity.class, click(p, R.id.about_layout)).setup().get();
        // The privacy row must open the 隐私政策 title with R.string.privacy_text, and the agreement
        // row the 用户协议 title with R.string.agreement_text.
        assertEquals("隐私政策" + about.getString(R.string.privacy_text), protocol(about, R.id.privacy_layout));
        assertEquals("用户协议" + about.getString(R.string.agreement_text), protocol(about, R.id.agreement_layout));
    }
}
