/*
 * Shows the category tab of SearchActivity: a list of categories with pull-to-refresh turned off,
 * loaded once when the fragment is created. onCreate sends the request, and CategoryDataCallback
 * later stops the spinner and sets the adapter on the list view built in onCreateView.
 */
package com.pelvivel.geekmall.category.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.category.adapter.CategoryListAdapter;
import com.pelvivel.geekmall.crypto.DebugLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 分类，搜索
 */
public class SearchFragment extends Fragment {

    /**
     * Package-visible so CategoryDataCallback can update them.
     */
    PullToRefreshListView listView;
    ImageView loadingImage;
    AnimationDrawable loadingAnim;
    CategoryListAdapter categoryAdapter;

    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = GeekApplication.getCurrentUser();
        DebugLog.logDebug(SearchFragment.class, this + "********");
        // The request starts before any view exists; its callback uses listView and loadingAnim,
        // so the response must arrive after onCreateView has run.
        loadCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_categray_list, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        // DISABLED turns off both pull gestures, since the list is loaded only once.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        loadingImage = (ImageView) view.findViewById(R.id.progress);
        loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
        // Spins until CategoryDataCallback stops it.
        loadingAnim.start();
        return view;
    }

    private void loadCategories() {
        // The cast needs the hosting activity to be SearchActivity.
        MallApi.getInstance().getCategories(getActivity(), new CategoryDataCallback(this)
                , ((SearchActivity)getActivity()).getErrorListener());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
