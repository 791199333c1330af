/*
 * Builds the number stepper in code, with no layout file: three centred TextViews in a row. Each
 * button holds a CountStepClickListener with a step of -1 or +1 that calls back into step. step
 * checks the floor of 1, updates the number through setNumber and only then tells the listener.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.crypto.DensityUtils;

/**
 * A number between a minus and a plus button. Each tap changes the number by one (minus stops at
 * 1) and reports the new number to the CountAdjustListener; setNumber changes it without a report.
 */
public class CountAdjustView extends LinearLayout {

    private TextView minusView;
    private TextView numberView;
    private TextView plusView;
    /**
     * Starts at 1, the smallest value step allows, though setNumber can still set any value, even
     * 0 or a negative one.
     */
    private int number = 1;
    /**
     * May be null, in which case step changes the number without reporting it.
     */
    CountAdjustListener listener;

    public CountAdjustView(Context context) {
        this(context, null);
    }

    public CountAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The widths are fixed in dp and converted for the screen density; the height follows the
        // parent.
        int buttonWidth = DensityUtils.dpToPx(context, 32f);
        int numberWidth = DensityUtils.dpToPx(context, 44f);
        minusView = createCell(context, "-");
        numberView = createCell(context, String.valueOf(number));
        plusView = createCell(context, "+");
        addView(minusView, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));
        addView(numberView, new LayoutParams(numberWidth, LayoutParams.MATCH_PARENT));
        addView(plusView, new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT));

        minusView.setOnClickListener(new CountStepClickListener(this, -1));
        plusView.setOnClickListener(new CountStepClickListener(this, 1));
    }

    private TextView createCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setText(text);
        return cell;
    }

    public void setListener(CountAdjustListener listener) {
        this.listener = listener;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Shows the number as given; the listener is not told.
     */
    public void setNumber(int number) {
        this.number = number;
        numberView.setText(String.valueOf(number));
    }

    /**
     * One tap: changes the number by step unless that would go below 1, then reports it.
     */
    final void step(int step) {
        // For example, at 1 a minus tap would give 0 and is ignored, while a plus tap shows 2.
        if (number + step < 1) {
            return;
        }
        setNumber(number + step);
        if (listener != null) {
            // The listener receives the new number as a string, here "2" after that plus tap.
            listener.onNumberChanged(String.valueOf(number));
        }
    }

    public interface CountAdjustListener {

        void onNumberChanged(String number);
    }
}
