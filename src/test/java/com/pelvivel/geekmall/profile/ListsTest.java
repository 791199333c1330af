/*
 * Checks the profile's list screens against the test server, each test logged in first as the
 * first seed account. Favourites and footprints are deleted by checked items, income is filtered
 * by a month picked in a date dialog and grouped under month headers, and the sales rank is
 * compared row by row with a direct API fetch. The helpers open an activity and wait for its first
 * load, click the edit control before returning a grid, and delete while waiting for the expected
 * row count.
 */
package com.pelvivel.geekmall.profile;

import static com.pelvivel.geekmall.MallTestSupport.waitUntil;
import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.*;

import com.handmark.pulltorefresh.library.*;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.*;
import com.pelvivel.geekmall.model.AgentRankData;
import com.pelvivel.geekmall.profile.activity.*;
import com.pelvivel.geekmall.profile.adapter.IncomeAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() {
        Support.login("13800000001", "123456");
    }

    /**
     * Robolectric runs create, start and resume here. The wait on progressDialog then lets
     * assertions see the screen after its loading dialog has closed. progressDialog must already
     * exist after setup, or the wait throws.
     */
    static <A extends BaseActivity> A open(Class<A> c) {
        A a = Robolectric.setupActivity(c);
        waitUntil(() -> !a.progressDialog.isShowing());
        return a;
    }

    /**
     * The edit control is clicked before the grid inside the pull-to-refresh wrapper is returned.
     * The item clicks and the delete button in the tests come only after this click.
     */
    static GridView grid(BaseActivity a, int id) {
        a.findViewById(R.id.edit).performClick();
        return ((PullToRefreshGridView) a.findViewById(id)).getRefreshableView();
    }

    /**
     * Waits for the adapter to report left rows instead of checking right after the click. A value
     * of left that is never reached leaves the wait unresolved.
     */
    static void delete(BaseActivity a, GridView g, int left) {
        a.findViewById(R.id.delete_btn).performClick();
        waitUntil(() -> g.getAdapter().getCount() == left);
    }

    @Test
    public void favouritesDeleteExactlyTheCheckedItems() {
        LikeActivity a = open(LikeActivity.class);
        GridView g = grid(a, R.id.favor_list);
        // Positions 0 and 2 are checked. After the delete, exactly one row must remain and it must
        // be 1007, the unchecked row between them.
        g.performItemClick(null, 0, 0);
        g.performItemClick(null, 2, 2);
        delete(a, g, 1);
        assertEquals("1007", ((FavorProduct) g.getAdapter().getItem(0)).getGoodsId());
    }

    @Test
    public void footprintsSelectAllThenUncheckOneDeletesTheOthers() {
        FootPrintActivity a = open(FootPrintActivity.class);
        GridView g = grid(a, R.id.footprint_list);
        CheckBox all = a.findViewById(R.id.check_all);
        // Checking all and then clicking row 1 must clear the check-all box. The delete then
        // leaves one row, the unchecked row 1 with goods id 1006.
        all.performClick();
        g.performItemClick(null, 1, 1);
        assertFalse(all.isChecked());
        delete(a, g, 1);
        assertEquals("1006", ((FootPrintProduct) g.getAdapter().getItem(0)).getGoodsId());
    }

    @Test
    public void incomeOfAPickedMonthReplacesTheListUnderMonthHeaders() {
        InComeActivity a = Robolectric.setupActivity(InComeActivity.class);
        // This screen is waited on through its R.id.progress view going GONE, not through open's
        // progressDialog.
        waitUntil(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
        a.findViewById(R.id.time_choose_layout).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 10 is November and the label below must read
        // 2026-11.
        d.updateDate(2026, 10, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StickyListHeadersListView l = a.findViewById(R.id.list_view);
        waitUntil(() -> l.getAdapter().getCount() == 5);
        assertEquals("2026-11", ((TextView) a.findViewById(R.id.time_choose)).getText().toString());
        IncomeAdapter ad = (IncomeAdapter) l.getAdapter();
        // Of the five rows, 0 to 2 share one header id and row 3 opens a new group whose header
        // reads 2026年10月.
        assertEquals(ad.getHeaderId(0), ad.getHeaderId(2));
        assertNotEquals(ad.getHeaderId(2), ad.getHeaderId(3));
        assertEquals("2026年10月", ((TextView) ad.getHeaderView(3, null, l)).getText().toString());
    }

    @Test
    public void salesRankShowsTheStandInsRankOfThisMonth() {
        SalesRankActivity a = open(SalesRankActivity.class);
        ListView l = ((PullToRefreshListView) a.findViewById(R.id.rank_list)).getRefreshableView();
        // ListView wraps its adapter in a HeaderViewListAdapter when header views are present. The
        // wrapped adapter's positions line up with the fetched data list.
        ListAdapter ad = ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The direct fetch asks for the current yyyy-MM month, page 1 and 20 rows. The screen's
        // row count and each nickname must equal that reply's list.
        AgentRankData d = Support.fetch(cb -> MallApi.getInstance().getAgentSalesRank(a, "1", "tk-geek-0001", month, 1, 20, cb, null));
        assertEquals(d.getData().getDataList().size(), ad.getCount());
        for (int i = 0; i < ad.getCount(); i++) {
            View row = ad.getView(i, null, l);
            assertEquals(d.getData().getDataList().get(i).getNickname(), ((TextView) row.findViewById(R.id.nickname)).getText());
        }
    }

    @Test
    public void aNonAgentsAgentPagesShowTheRefusal() {
        // Logs in again as the second seed account, after setUp's login. The rank screen must then
        // show the refusal text in a dialog.
        Support.login("13800000002", "abcdef");
        open(SalesRankActivity.class);
        assertEquals("不是代理商", Support.message());
    }
}
