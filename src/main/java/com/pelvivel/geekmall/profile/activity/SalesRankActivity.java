/*
 * Drives the sales rank screen. onCreate takes the user's id and token, fixes the month at the
 * current one, sets up the pull-to-refresh list for both directions and fires the first load.
 * loadData requests the page held in the shared page field. SalesRankCallback then fills ranks and
 * the adapter, while SalesRankRefreshListener receives each pull gesture.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.DateFormatUtils;
import com.pelvivel.geekmall.model.AgentRankData;
import com.pelvivel.geekmall.profile.adapter.SalesRankAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The agent sales rank of the current month, 20 a page, pulled down to reload and up for more.
 */
public class SalesRankActivity extends BaseActivity
{

    PullToRefreshListView refreshView;
    SalesRankAdapter adapter;
    List<AgentRankData.Rank> ranks = new ArrayList<AgentRankData.Rank>();
    /**
     * Page number sent with each request, starting at 1. SalesRankCallback reads it to decide
     * whether to clear ranks first, so it must be set before loadData is called.
     */
    int page = 1;
    /**
     * userId and token stay empty when no user is logged in, and the request is then sent with
     * them as they are.
     */
    private String userId = "";
    private String token = "";
    private String months;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.sales_rank_activity);
        User user = GeekApplication.getCurrentUser();
        if (user != null)
        {
            userId = user.getId();
            token = user.getToken();
        }
        // The same "yyyy-MM" month form as the income screen sends.
        months = DateFormatUtils.format(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM"));
        findViewById(R.id.back).setOnClickListener(new SalesRankBackListener(this));
        refreshView = (PullToRefreshListView)findViewById(R.id.rank_list);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new SalesRankAdapter(this);
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SalesRankRefreshListener(this));
        loadData();
    }

    final void loadData()
    {
        progressDialog.show();
        // Asks for 20 rows of the current page. The progress dialog shown above is closed by
        // SalesRankCallback on a reply, and the listener from createErrorListener handles a failed
        // request.
        MallApi.getInstance().getAgentSalesRank(this, userId, token, months, page, 20, new SalesRankCallback(this), createErrorListener(""));
    }
}
