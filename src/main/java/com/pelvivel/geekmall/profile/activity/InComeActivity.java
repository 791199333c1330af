/*
 * Shows the signed-in agent's income records for one month in a list with sticky section headers,
 * with labels for total income and total outgoings. onCreate copies the user id, token and agent
 * id into fields. initView then wires the views, starts a loading animation and requests the
 * current month's records through MallApi.getIncomeList. Replies go to an InComeDataCallback and
 * taps on the month row go to an InComeDatePickListener, both given this activity. loadIncome
 * reads the id, token and page fields on each call.
 */
package com.pelvivel.geekmall.profile.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.GeekApplication;
import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.Income;
import com.pelvivel.geekmall.bean.User;
import com.pelvivel.geekmall.crypto.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class InComeActivity extends BaseActivity
{

    private StickyListHeadersListView listView;
    private User user;
    /**
     * These stay empty when no user is signed in, and initView still sends the request with the
     * empty values.
     */
    private String userId = "";
    private String token = "";
    List<Income> incomes;
    /**
     * Page number sent with each loadIncome request; it starts at the first page.
     */
    int page = 1;
    private String agentId = "";
    private TextView backButton;
    TextView totalIncomeView;
    TextView totalOutcomeView;
    private LinearLayout timeChooseLayout;
    TextView timeChooseView;
    ImageView progressView;
    AnimationDrawable loadingAnimation;
    com.pelvivel.geekmall.profile.adapter.IncomeAdapter adapter;
    MonthPickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.income_activity);
        user = GeekApplication.getCurrentUser();
        if (user != null)
        {
            userId = user.getId();
            token = user.getToken();
            // getAgent's result is used without a null check, so an agent must be set whenever a
            // user is signed in.
            agentId = GeekApplication.getAgent().getId();
        }
        initView();
    }

    private void initView()
    {
        totalIncomeView = (TextView)findViewById(R.id.total_income);
        totalOutcomeView = (TextView)findViewById(R.id.total_outcome);
        timeChooseLayout = (LinearLayout)findViewById(R.id.time_choose_layout);
        timeChooseView = (TextView)findViewById(R.id.time_choose);
        backButton = (TextView)findViewById(R.id.back);
        backButton.setOnClickListener(new InComeBackListener(this));
        listView = (StickyListHeadersListView)findViewById(R.id.list_view);
        adapter = new com.pelvivel.geekmall.profile.adapter.IncomeAdapter(this);
        timeChooseLayout.setOnClickListener(new InComeDatePickListener(this));
        listView.setAdapter(adapter);
        adapter = new com.pelvivel.geekmall.profile.adapter.IncomeAdapter(this);
        listView.setAdapter(adapter);
        progressView = (ImageView)findViewById(R.id.progress);
        // The cast requires the progress image's drawable in the layout to be an
        // AnimationDrawable.
        loadingAnimation = (AnimationDrawable)progressView.getDrawable();
        loadingAnimation.start();
        // The yyyy-MM pattern gives a four-digit year, a hyphen and a two-digit month. The same
        // key is used for the label text and for the request filter, so the label names the month
        // that was requested.
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        timeChooseView.setText(DateFormatUtils.format(System.currentTimeMillis(), monthFormat));
        loadIncome(DateFormatUtils.format(System.currentTimeMillis(), monthFormat));
    }

    // Searches the view tree depth-first for the first DatePicker.
    DatePicker findDatePicker(ViewGroup group)
    {
        // A null group yields null instead of throwing. Children are checked in order, and a
        // nested group is searched completely before its next sibling.
        if (group != null)
        {
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
            {
                View view = group.getChildAt(i);
                if (view instanceof DatePicker)
                    return (DatePicker)view;
                if (view instanceof ViewGroup)
                {
                    DatePicker datePicker = findDatePicker((ViewGroup)view);
                    if (datePicker != null)
                        return datePicker;
                }
            }
        }
        return null;
    }

    /**
     * The month string is passed as the filter. It fetches page `page` with 20 rows per page.
     */
    final void loadIncome(String months)
    {
        // Arguments go in this order: user id, token, month, agent id, page, size. Results go to
        // InComeDataCallback, which keeps a reference to this activity, and failures go to the
        // inherited error listener.
        MallApi.getInstance().getIncomeList(this, userId, token, months, agentId, page, 20, new InComeDataCallback(this), createErrorListener("http://api.shop.example/shop-api/api/agent/findAgent"));
    }
    /**
     * DatePickerDialog subclass whose date-change hook only forwards to the parent, so it behaves
     * like a plain DatePickerDialog.
     */
    class MonthPickerDialog extends DatePickerDialog
    {
        public MonthPickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int month, int dayOfMonth)
        {
            super(context, listener, year, month, dayOfMonth);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth)
        {
            super.onDateChanged(view, year, month, dayOfMonth);
        }
    }
}
