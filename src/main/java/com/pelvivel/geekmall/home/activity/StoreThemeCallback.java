/*
 * Fills a store page's theme list from getThemeByCategory. A 200 reply replaces the adapter's
 * themes, and any other status shows the server's message.
 */
package com.pelvivel.geekmall.home.activity;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.PageData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * The themes of one store title into its page's list; a non-200 reply shows its error message.
 */
class StoreThemeCallback implements Callback<PageData> {
    final StoreFragment fragment;

    StoreThemeCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deliver(PageData data) {
        // Once the fragment is detached, the reply is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        if (data.getStatus() == 200) {
            // Null data or a null list keeps the themes already shown.
            if (data.getData() != null && data.getData().getThemeList() != null) {
                fragment.themeAdapter.setThemes(data.getData().getThemeList());
                fragment.themeAdapter.notifyDataSetChanged();
            }
        } else {
            new MessageDialog(fragment.getActivity(), data.getErrorMsg()).show();
        }
    }
}
