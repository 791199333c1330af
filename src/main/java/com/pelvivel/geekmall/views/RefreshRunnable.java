/*
 * Runnable that calls refresh on the RefreshView it was built with each time it runs.
 */
package com.pelvivel.geekmall.views;

class RefreshRunnable implements Runnable {
    final RefreshView refreshView;

    RefreshRunnable(RefreshView refreshView) {
        this.refreshView = refreshView;

    }

    public void run() {
        this.refreshView.refresh();
    }
}
