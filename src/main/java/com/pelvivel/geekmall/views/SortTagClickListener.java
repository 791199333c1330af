/*
 * Attached to a SortTagView; it reads that view's listener and type at tap time.
 */
package com.pelvivel.geekmall.views;

import android.view.View;

/**
 * A tap on a SortTagView: marks its arrow and reports the tag's sort type to its listener.
 */
class SortTagClickListener implements View.OnClickListener {
    final SortTagView sortTagView;

    SortTagClickListener(SortTagView sortTagView) {
        this.sortTagView = sortTagView;
    }

    @Override
    public void onClick(View view) {
        // The arrow changes before the listener hears of the tap, and it changes even when no
        // listener is set.
        sortTagView.updateArrow();
        if (sortTagView.listener != null) {
            sortTagView.listener.onSelected(sortTagView.type);
        }
    }
}
