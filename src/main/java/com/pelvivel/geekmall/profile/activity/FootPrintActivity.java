/*
 * Lists the user's viewed goods in a pull-to-refresh grid and deletes chosen ones. onCreate reads
 * the current user's id and token, builds the grid with its helper listeners and asks MallApi for
 * the first page. FootPrintRefreshListener moves the shared page counter and calls loadData again,
 * and the callbacks handed to MallApi receive the answers. Edit mode is the grid's multiple choice
 * mode, switched by the edit label. The checked cells are what setAllChecked, updateCheckState and
 * deleteSelected work on.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.FootPrintProduct;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.profile.adapter.FootPrintAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the user has viewed, paged into a grid; in edit mode checked ones can be deleted.
 */
public class FootPrintActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Left package-private so the listener classes built with this activity can read and change
     * the grid, adapter and page directly.
     */
    PullToRefreshGridView refreshView;
    FootPrintAdapter adapter;
    List<FootPrintProduct> footPrints = new ArrayList<FootPrintProduct>();
    /**
     * Next page to request, starting at 1; a pull down sets it back to 1, and a pull up adds one
     * before loading.
     */
    int page = 1;
    CheckBox checkAll;
    Button deleteButton;
    private TextView editView;
    private RelativeLayout bottomLayout;
    /**
     * Both stay empty when nobody is logged in, and the requests are still sent with the empty
     * values.
     */
    String userId = "";
    String token = "";

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.footprint_activity);
        User user = GeekApplication.getCurrentUser();
        if (user != null)
        {
            userId = user.getId();
            token = user.getToken();
        }
        initView();
        loadData();
    }

    private void initView()
    {
        findViewById(R.id.back).setOnClickListener(this);
        editView = (TextView)findViewById(R.id.edit);
        editView.setOnClickListener(this);
        bottomLayout = (RelativeLayout)findViewById(R.id.bottom);
        checkAll = (CheckBox)findViewById(R.id.check_all);
        checkAll.setOnClickListener(new FootPrintCheckListener(this));
        deleteButton = (Button)findViewById(R.id.delete_btn);
        deleteButton.setOnClickListener(this);
        refreshView = (PullToRefreshGridView)findViewById(R.id.footprint_list);
        // BOTH turns on pulling from the top and from the bottom, the two gestures
        // FootPrintRefreshListener handles.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new FootPrintAdapter(this, refreshView);
        refreshView.setAdapter(adapter);
        refreshView.setOnItemClickListener(new FootPrintItemClickListener(this));
        refreshView.setOnRefreshListener(new FootPrintRefreshListener(this));
    }

    /** Loads page `page`, 20 footprints a page; page 1 replaces the list. */
    final void loadData()
    {
        // Shown before every request; nothing in this class hides it.
        progressDialog.show();
        MallApi.getInstance().getFootPrintHistory(this, token, userId, 20, page, new FootPrintPageCallback(this), createErrorListener(""));
    }

    /** Checks or unchecks every cell; only has an effect in edit mode. */
    void setAllChecked(boolean checked)
    {
        // Runs over adapter.getCount() cells, e.g. after one page of 20 it sets positions 0 to 19;
        // the adapter refresh redraws the cells so their marks follow the grid.
        for (int i = 0; i < adapter.getCount(); i++)
            refreshView.getRefreshableView().setItemChecked(i, checked);
        adapter.notifyDataSetChanged();
    }

    /** Delete is enabled while a cell is checked; select-all is ticked when every cell is. */
    public void updateCheckState()
    {
        // For example, 3 of 20 checked enables delete and leaves select-all unticked, and 20 of 20
        // ticks it. With 0 of 0 cells, select-all is unticked and disabled.
        int checked = refreshView.getRefreshableView().getCheckedItemCount();
        deleteButton.setEnabled(checked > 0);
        checkAll.setChecked(checked > 0 && checked == adapter.getCount());
        checkAll.setEnabled(adapter.getCount() > 0);
    }

    private void deleteSelected()
    {
        List<FootPrintProduct> list = new ArrayList<FootPrintProduct>();
        // Keys are grid positions, and adapter.getFootPrint maps each one to its footprint.
        SparseBooleanArray positions = refreshView.getRefreshableView().getCheckedItemPositions();
        // An unchecked cell can stay in the array with the value false.
        for (int i = 0; i < positions.size(); i++)
            if (positions.valueAt(i))
                list.add(adapter.getFootPrint(positions.keyAt(i)));
        if (list.isEmpty())
            return;
        // The list reloads from its first page after the delete.
        page = 1;
        // Whole footprint objects are sent, and FootPrintDeleteCallback receives the answer. page
        // is already 1 here for any reload that follows.
        MallApi.getInstance().deleteFootPrints(this, list, token, userId, new FootPrintDeleteCallback(this), createErrorListener(""));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                finish();
                return;
            case R.id.edit:
                GridView grid = refreshView.getRefreshableView();
                // The bottom bar's visibility is the edit state: while it is hidden the screen is
                // in normal mode, so this branch enters edit mode.
                if (bottomLayout.getVisibility() != View.VISIBLE)
                {
                    bottomLayout.setVisibility(View.VISIBLE);
                    editView.setText(R.string.photo_cancel);
                    grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
                } else
                {
                    bottomLayout.setVisibility(View.GONE);
                    editView.setText(R.string.profile_edit);
                    // Clearing the checks before leaving multiple choice mode means a later edit
                    // mode starts with none checked.
                    grid.clearChoices();
                    grid.setChoiceMode(GridView.CHOICE_MODE_NONE);
                }
                // Redraws the cells for the mode just entered.
                adapter.notifyDataSetChanged();
                return;
            case R.id.delete_btn:
                deleteSelected();
                return;
            default:
                return;
        }
    }
}
