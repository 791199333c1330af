/*
 * Built once per tab by TabPageIndicator with that tab's index; a tap goes through the indicator
 * rather than straight to the pager.
 */
package com.pelvivel.geekmall.views.indicator;

import android.view.View;

/**
 * A tapped tab of a TabPageIndicator: shows that tab's page.
 */
class TabClickListener implements View.OnClickListener {
    final TabPageIndicator indicator;
    final int index;

    TabClickListener(TabPageIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Moves the pager and selects the tab right away.
        indicator.setCurrentItem(index);
    }
}
