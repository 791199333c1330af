/*
 * Shows the signed-in user's favourite products in a pull-to-refresh grid and lets them select and
 * delete some. onCreate reads the user id and token, initView wires the grid, adapter and
 * listeners, and loadFavorites requests 20 items through MallApi behind a progress dialog. The
 * edit label switches the grid between multiple-choice and no-choice mode and shows or hides the
 * bottom bar holding the select-all box and delete button. updateCheckState keeps that box and
 * button in step with the grid's checked items, and deleteSelected sends the checked products to
 * MallApi.deleteFavorGoods.
 */
package com.pelvivel.geekmall.profile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.FavorProduct;
import com.pelvivel.geekmall.bean.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class LikeActivity extends BaseActivity implements View.OnClickListener
{

    private TextView backView;
    PullToRefreshGridView gridView;
    /**
     * Must hold the loaded favourites before deleteSelected runs, since that method reads its size
     * first.
     */
    List<FavorProduct> favorProducts;
    com.pelvivel.geekmall.profile.adapter.FavorAdapter likeAdapter;
    private TextView editView;
    /**
     * Page number sent by loadFavorites; it starts at the first page.
     */
    int page = 1;
    String userId = "";
    User user;
    CheckBox checkAll;
    Button deleteButton;
    String token = "";
    private RelativeLayout bottomLayout;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_like_layout);
        user = GeekApplication.getCurrentUser();
        if (user != null)
        {
            userId = user.getId();
            token = user.getToken();
        }
        initView();
        loadFavorites();
    }

    private void initView()
    {
        bottomLayout = (RelativeLayout)findViewById(R.id.bottom);
        checkAll = (CheckBox)findViewById(R.id.check_all);
        deleteButton = (Button)findViewById(R.id.delete_btn);
        deleteButton.setOnClickListener(this);
        backView = (TextView)findViewById(R.id.back);
        editView = (TextView)findViewById(R.id.edit);
        backView.setOnClickListener(this);
        editView.setOnClickListener(this);
        gridView = (PullToRefreshGridView)findViewById(R.id.favor_list);
        // BOTH lets the user pull down at the top and up at the bottom, and each pull is reported
        // to LikeRefreshListener.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        likeAdapter = new com.pelvivel.geekmall.profile.adapter.FavorAdapter(this, gridView);
        gridView.setAdapter(likeAdapter);
        gridView.setOnItemClickListener(new LikeItemClickListener(this));
        checkAll.setOnClickListener(new LikeCheckListener(this));
        gridView.setOnRefreshListener(new LikeRefreshListener(this));
    }

    void setAllChecked(boolean checked)
    {
        // Checks or unchecks every adapter position, then refreshes the adapter so the item views
        // redraw their check state.
        for (int i = 0; i < likeAdapter.getCount(); i++)
            gridView.getRefreshableView().setItemChecked(i, checked);

        likeAdapter.notifyDataSetChanged();
    }

    final void loadFavorites()
    {
        // Shows the inherited progress dialog while the request runs.
        progressDialog.show();
        // The token comes before the user id here, the reverse of the order deleteFavorGoods
        // takes.
        MallApi.getInstance().getFavorGoodsList(this, token, userId, 20, page, new LikeDataCallback(this), createErrorListener("http://api.shop.example/shop-api/api/user/favour/goods/list"));
    }

    public void updateCheckState()
    {
        // With 6 items: 0 checked clears the box and disables delete; 3 checked enables delete but
        // clears the box; 6 checked enables delete and ticks the box.
        if (gridView.getRefreshableView().getCheckedItemCount() == 0)
        {
            checkAll.setChecked(false);
            deleteButton.setEnabled(false);
        } else
        {
            deleteButton.setEnabled(true);
            if (gridView.getRefreshableView().getCheckedItemCount() < likeAdapter.getCount())
                checkAll.setChecked(false);
            else
                checkAll.setChecked(true);
        }
    }

    private void deleteSelected()
    {
        // Nothing is sent when the list is empty.
        if (favorProducts.size() == 0)
            return;
        List<FavorProduct> list = new ArrayList<FavorProduct>();
        // The checked-positions array can keep false entries for items that were unchecked. Only
        // keys whose value is true are turned into products, through the adapter position.
        for (int i = 0; i < gridView.getRefreshableView().getCheckedItemPositions().size(); i++)
            if (gridView.getRefreshableView().getCheckedItemPositions().valueAt(i))
            {
                list.add(likeAdapter.getProduct(gridView.getRefreshableView().getCheckedItemPositions().keyAt(i)));
            }

        // user is dereferenced here, so a user must be signed in; the reply goes to
        // LikeDeleteCallback.
        MallApi.getInstance().deleteFavorGoods(this, user.getToken(), user.getId(), list, new LikeDeleteCallback(this), createErrorListener(""));
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.back:
                finish();
                return;
            case R.id.edit:
                // The edit label's text doubles as the mode flag: one fixed label enters selection
                // mode, and any other text leaves it.
                if (editView.getText().toString().equals("\u7F16\u8F91"))
                {
                    bottomLayout.setVisibility(View.VISIBLE);
                    editView.setText("\u53D6\u6D88");
                    gridView.getRefreshableView().setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
                } else
                {
                    bottomLayout.setVisibility(View.GONE);
                    editView.setText("\u7F16\u8F91");
                    checkAll.setChecked(false);
                    // Choices are cleared before switching to no-choice mode, so no old checks
                    // remain when edit mode is reopened. The adapter refresh then redraws the
                    // items without check marks.
                    gridView.getRefreshableView().clearChoices();
                    gridView.getRefreshableView().setChoiceMode(GridView.CHOICE_MODE_NONE);
                    likeAdapter.notifyDataSetChanged();
                }
                return;
            // The delete case falls out of the switch while every other case returns first, so
            // only the delete button reaches deleteSelected.
            case R.id.delete_btn:
        }
        deleteSelected();
    }

}
