/*
 * Store tab page. newInstance puts the store title in the arguments, and onCreate reads it back.
 * Each onCreateView builds the theme list and asks getThemeByCategory for that title's themes,
 * which StoreThemeCallback fills in. StoreThemeClickListener opens a tapped theme, and
 * StoreScrollListener drives the activity's return-top button. scrollToTop is the hook
 * StoreReturnTopListener calls.
 */
package com.pelvivel.geekmall.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.StoreTitle;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.home.adapter.ThemeAdapter;

/**
 * One page of the store tab: the themes of one store title (getThemeByCategory), each opening its
 * goods in ThemeActivity. While the list is scrolled down the store's return-top button shows.
 */
public class StoreFragment extends Fragment {

    /**
     * Arguments key shared by newInstance and onCreate.
     */
    static final String ARG_TITLE = "title";

    StoreTitle storeTitle;
    ListView listView;
    ThemeAdapter themeAdapter;

    /**
     * The title travels in the arguments bundle, so it is still there when Android re-creates the
     * fragment.
     */
    public static StoreFragment newInstance(StoreTitle title) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be made by newInstance; otherwise the arguments are null.
        storeTitle = (StoreTitle) getArguments().getSerializable(ARG_TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.store_theme_list);
        themeAdapter = new ThemeAdapter(getActivity());
        listView.setAdapter(themeAdapter);
        listView.setOnItemClickListener(new StoreThemeClickListener(this));
        listView.setOnScrollListener(new StoreScrollListener(this));
        // Every new view reloads its themes, so a page whose view was destroyed fetches them
        // again.
        loadThemes();
        return view;
    }

    /**
     * A guest sends empty token and id. The cast requires a StoreActivity host, whose error
     * listener reports failures.
     */
    final void loadThemes() {
        User user = GeekApplication.getCurrentUser();
        StoreActivity activity = (StoreActivity) getActivity();
        MallApi.getInstance().getThemeByCategory(activity, user == null ? "" : user.getToken(),
                user == null ? "" : user.getId(), storeTitle.getId(), storeTitle.getId(),
                new StoreThemeCallback(this), activity.getErrorListener());
    }

    final void scrollToTop() {
        // listView is null until onCreateView has run, so an early call does nothing.
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
