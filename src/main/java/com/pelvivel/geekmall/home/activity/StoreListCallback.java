/*
 * Handles the reply with the store titles. For a 200 reply with titles, it refills the activity's
 * shared titles and fragments lists in place with one StoreFragment per title. It then binds the
 * pager and tab indicator on the first reply, or only refreshes them on later ones. A null or
 * empty title list keeps the current tabs.
 */
package com.pelvivel.geekmall.home.activity;

import android.view.View;

import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.bean.StoreTitle;
import com.pelvivel.geekmall.home.adapter.StorePagerAdapter;
import com.pelvivel.geekmall.model.StoresData;
import com.pelvivel.geekmall.views.MessageDialog;

/**
 * The store titles: one tab and one StoreFragment per title, shown once they arrive. Every reply
 * clears the loading flag; a non-200 reply shows its error message.
 */
class StoreListCallback implements Callback<StoresData> {
    final StoreActivity activity;

    StoreListCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(StoresData data) {
        // Cleared before the status check, so any reply lets a later request run.
        activity.loading = false;
        activity.progressDialog.dismiss();
        if (data.getStatus() != 200) {
            new MessageDialog(activity, data.getErrorMsg()).show();
            return;
        }
        if (data.getData() == null || data.getData().isEmpty()) {
            return;
        }
        // Refilled in place because the pager adapter holds these same list objects, passed to it
        // below.
        activity.titles.clear();
        activity.fragments.clear();
        for (StoreTitle title : data.getData()) {
            activity.titles.add(title);
            activity.fragments.add(StoreFragment.newInstance(title));
        }
        // The first reply creates the adapter and binds the indicator to the pager; later replies
        // only notify.
        if (activity.pagerAdapter == null) {
            activity.pagerAdapter = new StorePagerAdapter(activity.getSupportFragmentManager(), activity.titles,
                    activity.fragments);
            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.indicator.setViewPager(activity.viewPager);
        } else {
            activity.pagerAdapter.notifyDataSetChanged();
        }
        // Redraws the tabs in either case, then shows the indicator and pager.
        activity.indicator.notifyDataSetChanged();
        activity.indicator.setVisibility(View.VISIBLE);
        activity.viewPager.setVisibility(View.VISIBLE);
    }
}
