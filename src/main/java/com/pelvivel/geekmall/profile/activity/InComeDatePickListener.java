/*
 * Opens a month picker when clicked. It is seeded with today's year, month and day and wired to an
 * InComeDateSetListener that keeps a reference back to this listener, which lets it reach the
 * activity.
 */
package com.pelvivel.geekmall.profile.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;

class InComeDatePickListener implements View.OnClickListener {
    final InComeActivity activity;

    InComeDatePickListener(InComeActivity inComeActivity) {
        activity = inComeActivity;
    }

    @Override
    public void onClick(View view) {
        // Each Calendar.getInstance call reads the current time on its own; the three values seed
        // the picker's initial year, month and day.
        activity.datePickerDialog = activity.new MonthPickerDialog(activity, new InComeDateSetListener(this), Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        activity.datePickerDialog.show();
        // The search runs after show() so the dialog's view tree has been built. A null result
        // skips the hiding step and leaves the day column visible.
        DatePicker datePicker = activity.findDatePicker((ViewGroup) activity.datePickerDialog.getWindow().getDecorView());
        if (datePicker != null) {
            // Hide the day column so only year and month can be picked.
            ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        }
    }
}
