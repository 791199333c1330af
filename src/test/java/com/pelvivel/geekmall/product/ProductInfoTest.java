/*
 * Drives ProductInfoActivity against the local server for seeded goods. It covers details, spec
 * choice, the count, favourites, wants, the cart, buying, the photo, comment and info tabs, and
 * the image viewer. open passes a bare Product holding only an id, so everything shown must come
 * from the server's reply, and it waits until the name is filled. Tests that change server state
 * read it back through MallApi with call, which blocks by polling until its callback fires.
 */
package com.pelvivel.geekmall.product;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.android.volley.RequestQueue;
import com.pelvivel.geekmall.*;
import com.pelvivel.geekmall.api.*;
import com.pelvivel.geekmall.bean.*;
import com.pelvivel.geekmall.home.activity.SettlementActivity;
import com.pelvivel.geekmall.model.*;
import com.pelvivel.geekmall.net.RequestSender;
import com.pelvivel.geekmall.product.activity.*;
import com.pelvivel.geekmall.views.*;
import java.time.Duration;
import java.util.*;
import java.util.function.Consumer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest {
    static final String T = "tk-geek-0001";
    /**
     * The screen under test, set by open or directly by a test. All the view helpers read from it.
     */
    Activity a;

    @Before
    public void setUp() {
        MallTestSupport.startServer();
        User u = new User();
        u.setId("1");
        u.setToken(T);
        GeekApplication.setUser(u);
    }

    void open(String id, boolean want) {
        Product p = new Product();
        p.setId(id);
        a = Robolectric.buildActivity(ProductInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductInfoActivity.class).putExtra("product", p).putExtra("isWant", want)).setup().get();
        waitUntil(() -> text(R.id.goods_name).length() > 0);
    }

    <V extends View> V v(int id) { return a.findViewById(id); }
    String text(int id) { return ((TextView) v(id)).getText().toString(); }
    int count() { return ((CountAdjustView) v(R.id.count_view)).getNumber(); }
    /**
     * Returns the newest dialog's message only when that dialog is a MessageDialog, and an empty
     * string otherwise, so callers compare without null checks.
     */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MessageDialog ? ((TextView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getText().toString() : "";
    }
    /**
     * Clicks option g0 in spec group 0 and option g1 in spec group 1, then waits for that
     * combination's stock line. For stock 5 the awaited text is "库存5件".
     */
    void choose(int g0, int g1, int stock) {
        for (int g : new int[] {0, 1})
            ((GridView) ((ViewGroup) v(R.id.spec_container)).getChildAt(g).findViewById(R.id.spec_gridview)).performItemClick(null, g == 0 ? g0 : g1, 0);
        waitUntil(() -> text(R.id.goods_stock).equals("库存" + stock + "件"));
    }
    /**
     * Child 2 of the count view is the increment control.
     */
    void plus(int times) { for (int i = 0; i < times; i++) ((ViewGroup) v(R.id.count_view)).getChildAt(2).performClick(); }
    /**
     * Keeps the reply in a local one-element array, so every call has its own holder. A null reply
     * never ends the wait.
     */
    static <D> D call(Consumer<Callback<D>> c) {
        Object[] got = new Object[1];
        c.accept(d -> got[0] = d);
        waitUntil(() -> got[0] != null);
        return (D) got[0];
    }

    @Test
    public void opensWithTheStandInsProduct() {
        open("1001", false);
        assertEquals("程序员T恤 Hello World", text(R.id.goods_name));
        assertEquals("￥59.0", text(R.id.member_price));
        assertEquals("￥89.0", text(R.id.market_price));
        assertEquals("库存24件", text(R.id.goods_stock));
        assertEquals("3", text(R.id.cart_count));
        assertEquals("服务保障", ((TitleBar) v(R.id.service_title_bar)).getTitle());
        GridView guess = v(R.id.guess_grid);
        // Guess suggestions load separately. Clicking the first one passes that same item as the
        // product extra and finishes this screen.
        waitUntil(() -> guess.getAdapter().getCount() > 0);
        guess.performItemClick(null, 0, 0);
        assertEquals(guess.getAdapter().getItem(0), shadowOf(a).getNextStartedActivity().getSerializableExtra("product"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void everySpecLoadsItsStockAndTooManyStepsBack() {
        open("1001", false);
        int[] stock = {5, 8, 0, 3, 6, 2};
        // i / 3 picks the option in group 0 and i % 3 the option in group 1. So i = 4 is options 1
        // and 1 with stock 6, and the loop ends on options 1 and 2 with stock 2. Two increments
        // there leave a count of 2 and show the shortage message.
        for (int i = 0; i < 6; i++) choose(i / 3, i % 3, stock[i]);
        plus(2);
        assertEquals(2, count());
        assertEquals("库存不足", dialog());
    }

    @Test
    public void withoutSpecNothingIsBought() {
        open("1001", false);
        plus(1);
        // With no spec chosen the increment is ignored, and buying stops at a prompt without
        // starting any screen.
        assertEquals(0, count());
        v(R.id.buy_button).performClick();
        assertEquals("请选择规格", dialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void favouriteIsAddedAndRemoved() {
        open("1001", false);
        TextView f = v(R.id.favour_button);
        // Each click toggles the favourite. The first click must show the pressed icon and add
        // 1001 to the server's favourites; the second must show the gray icon and remove it.
        for (int id : new int[] {R.drawable.like_icon_pressed, R.drawable.like_gray}) {
            f.performClick();
            // Index 0 is the left compound drawable, identified by the resource it was created
            // from.
            waitUntil(() -> f.getCompoundDrawables()[0] != null && shadowOf(f.getCompoundDrawables()[0]).getCreatedFromResId() == id);
            assertEquals(id != R.drawable.like_gray, call((Callback<FavorsData> c) -> MallApi.getInstance().getFavorGoodsList(a, T, "1", 50, 1, c, null))
                    .getData().getDataList().stream().anyMatch(g -> g.getGoodsId().equals("1001")));
        }
    }

    @Test
    public void wantIsAddedAndRemoved() {
        open("1009", true);
        // Opened as a want, the screen hides the buy button.
        assertEquals(View.GONE, v(R.id.buy_button).getVisibility());
        for (String shown : new String[] {"已想要", "想要"}) {
            v(R.id.want_text).performClick();
            waitUntil(() -> text(R.id.want_text).equals(shown));
            assertEquals(shown.equals("已想要"), call((Callback<ProductPageData> c) -> MallApi.getInstance().getMyWantProducts(a, T, "1", 50, 1, c, null))
                    .getData().getDataList().stream().anyMatch(p -> p.getId().equals("1009")));
        }
    }

    @Test
    public void aGuestsWantFails() {
        // With no user the want request fails and the label stays unchanged.
        GeekApplication.setUser(null);
        open("1009", true);
        v(R.id.want_text).performClick();
        waitUntil(() -> dialog().equals("加入失败"));
        assertEquals("想要", text(R.id.want_text));
    }

    @Test
    public void goodsWithoutSpecsGoToTheCart() {
        open("1006", false);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        plus(2);
        v(R.id.add_cart_button).performClick();
        // The badge moves from 3 to 4, and the server's cart must then hold goods 1006 with
        // quantity 3.
        waitUntil(() -> text(R.id.cart_count).equals("4"));
        assertTrue(call((Callback<CartData> c) -> MallApi.getInstance().getCartList(a, T, "1", c, null)).getData().stream()
                .flatMap(s -> s.getGoodsInfoMap().stream()).anyMatch(c -> c.getGoodsId().equals("1006") && c.getGoodsNumber() == 3));
    }

    @Test
    public void outOfStockAddShowsTheServersError() {
        open("1001", false);
        // Option 2 of group 1 has stock 0. The server refuses the add with its error, and the
        // badge stays at 3.
        choose(0, 2, 0);
        v(R.id.add_cart_button).performClick();
        waitUntil(() -> dialog().equals("库存不足"));
        assertEquals("3", text(R.id.cart_count));
    }

    @Test
    public void buyNowOpensSettlement() {
        open("1001", false);
        choose(0, 0, 5);
        v(R.id.buy_button).performClick();
        // peek does not consume the Intent, so the getNextStartedActivity after it still returns
        // the Intent.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("list"));
    }

    @Test
    public void tabsShowPhotosCommentsAndInfo() {
        open("1001", false);
        ListView info = v(R.id.info_list), photos = v(R.id.photo_list);
        waitUntil(() -> {
            // Each poll moves the main looper clock forward by 250 ms so that delayed posts run.
            // The third photo row must end up with an image.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return photos.getChildCount() > 2 && ((ImageView) photos.getChildAt(2).findViewById(R.id.photo)).getDrawable() != null;
        });
        v(R.id.tab_comment).performClick();
        // The comment tab reuses info_list for three comments and hides the photo list.
        waitUntil(() -> info.getChildCount() == 3 && photos.getVisibility() == View.GONE);
        assertEquals("面料舒服，印花清楚。", ((TextView) info.getChildAt(0).findViewById(R.id.content)).getText().toString());
        ImageView avatar = info.getChildAt(0).findViewById(R.id.avator);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return avatar.getDrawable() != null;
        });
        info.getAdapter().getView(1, info.getChildAt(0), info); // a comment without an avatar
        // Binding a view that showed an avatar to a comment without one must clear the image
        // instead of keeping the old one.
        assertNull(avatar.getDrawable());
        v(R.id.tab_info).performClick();
        // Back on the info tab, the same list holds two entries.
        assertEquals(2, info.getAdapter().getCount());
    }

    @Test
    public void photosArrivingUnderTheInfoTabLeaveItShown() {
        Product p = new Product();
        p.setId("1001");
        RequestQueue queue = RequestSender.getRequestQueue();
        queue.stop(); // the replies come after the info tab is chosen
        a = Robolectric.buildActivity(ProductInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductInfoActivity.class).putExtra("product", p)).setup().get();
        v(R.id.tab_info).performClick();
        queue.start();
        ListView info = v(R.id.info_list), photos = v(R.id.photo_list);
        // Once the photo adapter is set, the late photo reply has been handled. It must not switch
        // the view from the info list back to the photos.
        waitUntil(() -> photos.getAdapter() != null);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(View.GONE, photos.getVisibility());
    }

    @Test
    public void bannerOpensTheViewerAndATapClosesIt() {
        open("1001", false);
        // The banner's first child is its pager, and the pager's pages appear only after the
        // images load.
        ViewGroup pager = (ViewGroup) ((ViewGroup) v(R.id.image_banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The viewer Intent carries all three images and the clicked position 0. The test then
        // replaces the position with 2 to check that the viewer opens on that page and that
        // tapping a page closes it.
        assertEquals(3, ((List<?>) next.getSerializableExtra("images")).size());
        assertEquals(0, next.getIntExtra("position", -1));
        Activity viewer = Robolectric.buildActivity(ImageViewActivity.class, next.putExtra("position", 2)).setup().get();
        android.support.v4.view.ViewPager big = viewer.findViewById(R.id.imageSwicher);
        waitUntil(() -> big.getChildCount() > 0);
        assertEquals(2, big.getCurrentItem());
        big.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }
}
