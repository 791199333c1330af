/*
 * Click handler for the store's return-top button. It scrolls the page that is shown now and hides
 * the button.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

/**
 * Scrolls the shown store page's theme list back to the top and hides the button.
 */
class StoreReturnTopListener implements View.OnClickListener {
    final StoreActivity activity;

    StoreReturnTopListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int current = activity.viewPager.getCurrentItem();
        // Guards the index; with no fragments yet, the current item 0 has no page.
        if (current < activity.fragments.size()) {
            activity.fragments.get(current).scrollToTop();
        }
        activity.setReturnTopVisibility(View.GONE);
    }
}
