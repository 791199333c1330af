/*
 * Stateless group click listener that swallows every tap on a group header.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Keeps every store group open: a tap on a group header is consumed.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true tells ExpandableListView the click is handled, so it never collapses or
        // expands the group.
        return true;
    }
}
