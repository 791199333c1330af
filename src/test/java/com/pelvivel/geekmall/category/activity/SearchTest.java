/*
 * Tests the search screens against MallServer: the category and brand lists of SearchActivity, the
 * keyword screen SearchDetailActivity, and SearchGoodsResultActivity's result grid. The helpers
 * build each activity and wait until its adapter has data. names opens the intent the previous
 * screen just started. The detail screen is kept as an ActivityController so tests can pause and
 * resume it, which reloads its history list. The tests read package-private fields of these
 * activities, which is why this class shares their package.
 */
package com.pelvivel.geekmall.category.activity;

import static com.pelvivel.geekmall.MallTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Keyword;
import com.pelvivel.geekmall.model.ProductPageData;
import com.pelvivel.geekmall.model.WordsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        startServer();
    }

    /**
     * Builds the result screen from the intent through resume and blocks until its first products
     * have arrived.
     */
    private static SearchGoodsResultActivity open(Intent i) {
        SearchGoodsResultActivity r = Robolectric.buildActivity(SearchGoodsResultActivity.class, i).setup().get();
        waitUntil(() -> r.productAdapter.getCount() > 0);
        return r;
    }

    /**
     * Consumes the next intent started by from, opens it and returns the products' display names
     * in adapter order.
     */
    private static List<String> names(Activity from) {
        SearchGoodsResultActivity r = open(shadowOf(from).getNextStartedActivity());
        List<String> l = new ArrayList<>();
        for (int k = 0; k < r.productAdapter.getCount(); k++) l.add(r.productAdapter.getProduct(k).getDisplayName());
        return l;
    }

    private static ActivityController<SearchDetailActivity> detail() {
        ActivityController<SearchDetailActivity> c = Robolectric.buildActivity(SearchDetailActivity.class).setup();
        waitUntil(() -> c.get().hotAdapter.getCount() > 0);
        // stop() cannot cancel a spinner frame posted before attach: run it
        shadowOf(c.get().getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return c;
    }

    /**
     * Pausing and resuming makes the screen load again. The wait ends once progressAnim is no
     * longer running.
     */
    private static void resume(ActivityController<SearchDetailActivity> c) {
        c.pause().resume();
        waitUntil(() -> !c.get().progressAnim.isRunning());
    }

    private static SearchGoodsResultActivity all() {
        // Only a title extra is passed, so the server answers with every product: 12 in the seed
        // data.
        return open(new Intent().putExtra("title", "全部"));
    }

    @Test
    public void childCategoryAndBrandOpenTheirGoods() {
        SearchActivity s = Robolectric.setupActivity(SearchActivity.class);
        ListView cats = ((PullToRefreshListView) s.findViewById(R.id.list_view)).getRefreshableView();
        ListView brands = (ListView) s.findViewById(R.id.brand_list);
        waitUntil(() -> cats.getAdapter() != null && brands.getAdapter() != null);
        // Builds the first category row after the list's headers. Clicking item 1 of its grid
        // starts the goods screen for that child category.
        View row = cats.getAdapter().getView(cats.getHeaderViewsCount(), null, cats);
        ((GridView) row.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        assertEquals(asList("像素风连帽卫衣", "北极熊 加厚卫衣"), names(s));
        brands.performItemClick(null, 0, 0); // the header above the brands
        assertNull(shadowOf(s).getNextStartedActivity());
        brands.performItemClick(null, 1, 1);
        assertEquals(asList("蓝牙降噪耳机", "机械键盘 87键"), names(s));
    }

    @Test
    public void keywordIsStoredOnceCountedReloadedAndDeleted() {
        ActivityController<SearchDetailActivity> c = detail();
        SearchDetailActivity a = c.get();
        // The keyword is searched twice, once with the button and once with the keyboard's search
        // action. History stays empty until the screen resumes, and then shows the keyword once
        // with a count of 1.
        a.searchEdit.setText("卫衣");
        a.findViewById(R.id.search).performClick();
        assertEquals(asList("像素风连帽卫衣", "北极熊 加厚卫衣"), names(a));
        a.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, a.historyAdapter.getCount());
        resume(c);
        assertEquals(1, a.historyAdapter.getCount());
        assertEquals(1, a.historyAdapter.getKeyword(0).getTimes());
        // delete_words clears the history, and the resume that follows reloads it empty.
        a.findViewById(R.id.delete_words).performClick();
        resume(c);
        assertEquals(0, a.historyAdapter.getCount());
    }

    @Test
    public void typingShowsSuggestionsAndEmptyFieldHidesThem() {
        SearchDetailActivity a = detail().get();
        // The assertions follow setText without any wait, so the suggestion list is updated at
        // once by the text change.
        a.searchEdit.setText("卫");
        assertEquals(View.VISIBLE, a.suggestList.getVisibility());
        assertEquals("卫衣", ((Keyword) a.suggestList.getAdapter().getItem(0)).getWords());
        a.searchEdit.setText("");
        assertEquals(View.GONE, a.suggestList.getVisibility());
    }

    @Test
    public void pullingUpLoadsPageTwo() throws Exception {
        // Reaches MallServer's private db by reflection and appends 13 copies of the first 12
        // products with new ids 90 to 912. The server then holds 25 products, so the second page,
        // after 20, has 5.
        Field db = MallServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonArray goods = ((JsonObject) db.get(MallServer.store())).getAsJsonArray("products");
        for (int k = 0; k < 13; k++) { // 25 goods in all
            JsonObject g = goods.get(k % 12).getAsJsonObject().deepCopy();
            g.addProperty("id", "9" + k);
            goods.add(g);
        }
        SearchGoodsResultActivity r = all();
        // The first page holds 20 products, so only pulling up can bring in the other 5.
        assertEquals(20, r.productAdapter.getCount());
        // Selecting the last row puts the grid at its bottom, where a pull-up drag is taken as a
        // request for more.
        r.resultList.getRefreshableView().setSelection(19);
        shadowOf(r.getMainLooper()).idle();
        int[] steps = {0, 300, 2, 280, 2, 260, 2, -100, 1, -100}; // a finger's drag up: down, move x3, up
        // Each pair is an action and a y value for MotionEvent.obtain(downTime 0, eventTime 0,
        // action, x 100, y, metaState 0). Actions 0, 2 and 1 are DOWN, MOVE and UP, and y falls
        // from 300 to -100, so the finger moves up.
        for (int i = 0; i < steps.length; i += 2)
            r.resultList.dispatchTouchEvent(MotionEvent.obtain(0, 0, steps[i], 100, steps[i + 1], 0));
        waitUntil(() -> r.productAdapter.getCount() == 25);
    }

    @Test
    public void returnTopShowsOnceScrolled() {
        SearchGoodsResultActivity r = all();
        GridView g = r.resultList.getRefreshableView();
        // Row 10 scrolls the grid away from the top, so the return-top button must show. At row 0
        // it must hide again.
        g.setSelection(10);
        waitUntil(() -> r.returnTopButton.getVisibility() == View.VISIBLE);
        g.setSelection(0);
        waitUntil(() -> r.returnTopButton.getVisibility() == View.GONE);
    }

    @Test
    public void nonOkReplyLeavesListsAsTheyWere() {
        SearchGoodsResultActivity r = all();
        // Status-500 replies delivered straight to the callbacks must leave the result list at its
        // 12 products and the hot keywords at their 6.
        ProductPageData p = new ProductPageData();
        p.setStatus(500);
        new ProductDataCallback(r).deliver(p);
        assertEquals(12, r.productAdapter.getCount());
        SearchDetailActivity a = detail().get();
        WordsData w = new WordsData();
        w.setStatus(500);
        new WordsDataCallback(a).deliver(w);
        assertEquals(6, a.hotAdapter.getCount());
    }
}
