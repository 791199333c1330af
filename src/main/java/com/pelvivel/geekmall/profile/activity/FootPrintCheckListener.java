/*
 * Copies the check-all box onto the footprint list: on click it reads the box's new checked state
 * and passes it to setAllChecked.
 */
package com.pelvivel.geekmall.profile.activity;

import android.view.View;

class FootPrintCheckListener implements View.OnClickListener {
    final FootPrintActivity activity;

    FootPrintCheckListener(FootPrintActivity footPrintActivity) {
        activity = footPrintActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setAllChecked(activity.checkAll.isChecked());
    }
}
