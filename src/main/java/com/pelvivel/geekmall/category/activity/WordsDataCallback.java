/*
 * Fills the hot-words grid when the hot-words request returns. It always stops and hides the
 * spinner, and only on status 200 hands the returned list to hotAdapter and refreshes it.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.model.WordsData;

class WordsDataCallback implements Callback<WordsData> {
    final SearchDetailActivity activity;

    WordsDataCallback(SearchDetailActivity a) {
        activity = a;
    }

    @Override
    public void deliver(WordsData response) {
            activity.progressAnim.stop();
            activity.progressImage.setVisibility(View.GONE);
            if (response.getStatus() == 200){
                activity.hotAdapter.setKeywords(response.getData().getDataList());
                activity.hotAdapter.notifyDataSetChanged();
            }
    }
}
