/*
 * Draws the box itself in code: a LinearLayout with the search_box background, left and right
 * padding, and one gray hint label, centred vertically. The whole box is the click target, and
 * SearchBroadcastClickListener, given this view and its context, handles the tap.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.crypto.DensityUtils;

/**
 * The search box of the top-level screens: it shows a hint, and a tap sends the search broadcast
 * (SearchBroadcastClickListener) that moves the main screen to search.
 */
public class SearchView extends LinearLayout {

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clickable so that the box itself takes the tap, and so that a state-list background can
        // show a pressed state.
        setClickable(true);
        setBackgroundResource(R.drawable.search_box);
        int padding = DensityUtils.dpToPx(context, 12);
        // Only left and right padding is set; the height comes from the parent and the vertical
        // centring from the gravity.
        setPadding(padding, 0, padding, 0);

        TextView hintView = new TextView(context);
        hintView.setText(R.string.search_view_hint);
        hintView.setTextColor(Color.GRAY);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Kept to one line, so a long hint never makes the box taller.
        hintView.setSingleLine(true);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new SearchBroadcastClickListener(this, context));
    }
}
