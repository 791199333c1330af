/*
 * Click handler that forwards a tap on one of a CountAdjustView's buttons to its step method, with
 * the -1 or +1 fixed when the view is built.
 */
package com.pelvivel.geekmall.views;

import android.view.View;

/**
 * The minus or plus button of a CountAdjustView: steps its number by step.
 */
class CountStepClickListener implements View.OnClickListener {
    final CountAdjustView countView;
    final int step;

    CountStepClickListener(CountAdjustView countView, int step) {
        this.countView = countView;
        this.step = step;
    }

    @Override
    public void onClick(View view) {
        countView.step(step);
    }
}
