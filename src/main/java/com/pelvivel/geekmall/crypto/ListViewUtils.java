/*
 * Sizes a ListView to show every row at once by measuring each row through the adapter and writing
 * the total into its layout params.
 */
package com.pelvivel.geekmall.crypto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    /**
     * Sets the list's height to the sum of its rows' measured heights and the dividers between
     * them, so it shows every row inside a scroll view, and returns that height (0 without an
     * adapter).
     */
    public int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds a fresh row view for each position with no recycling, so the cost grows with
            // the count. Rows are measured unconstrained, so the width used may differ from the
            // real one.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        // There is one divider fewer than rows: three rows with 2 px dividers add 4 px, and an
        // empty list adds none.
        totalHeight += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With no params yet, a new pair is made, so the height still reaches the view.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
        }
        params.height = totalHeight;
        listView.setLayoutParams(params);
        return totalHeight;
    }
}
