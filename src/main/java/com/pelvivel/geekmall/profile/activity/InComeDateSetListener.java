/*
 * Turns the picked date into a yyyy-MM string, shows it in the time field, requests income for
 * that month and then closes the dialog. It reaches InComeActivity through the click listener that
 * created it.
 */
package com.pelvivel.geekmall.profile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelvivel.geekmall.crypto.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class InComeDateSetListener implements DatePickerDialog.OnDateSetListener {
    final InComeDatePickListener listener;

    InComeDateSetListener(InComeDatePickListener inComeDatePickListener) {
        listener = inComeDatePickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The pattern keeps only year and month, so the day passed in has no effect on the text.
        // Month index 0 formats as "-01" and index 4 as "-05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        // month is already zero-based, matching Calendar.set, so it needs no adjustment.
        calendar.set(year, month, dayOfMonth);
        listener.activity.timeChooseView.setText(DateFormatUtils.format(calendar.getTimeInMillis(), simpleDateFormat));
        // The same month string shown in the view is the value passed to loadIncome.
        listener.activity.loadIncome(DateFormatUtils.format(calendar.getTimeInMillis(), simpleDateFormat));
        listener.activity.datePickerDialog.dismiss();
    }
}
