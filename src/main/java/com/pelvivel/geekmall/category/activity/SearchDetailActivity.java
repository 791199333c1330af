/*
 * Runs the keyword entry screen: a search field, a grid of hot words fetched from the server, and
 * a grid of up to ten past searches kept in a local database. onResume refreshes both grids each
 * time the screen comes back, and WordsDataCallback fills the hot grid. The search button, the
 * keyboard action and taps on hot or history words all go through performSearch, which records the
 * words and opens SearchGoodsResultActivity.
 */
package com.pelvivel.geekmall.category.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.bean.Keyword;
import com.pelvivel.geekmall.category.adapter.KeywordListAdapter;
import com.pelvivel.geekmall.crypto.AppUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表
 */
public class SearchDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are package-visible so listener and callback classes in this package can reach them.
     */
    ListView suggestList;
    ImageView progressImage;
    AnimationDrawable progressAnim;
    EditText searchEdit;

    private GridView hotGrid;
    private GridView historyGrid;

    private RelativeLayout historyContainer;

    private TextView backButton;
    private TextView searchButton;
    private TextView deleteButton;
    /**
     * Holds the last history query result; it is set to null when the user clears history.
     */
    private List<Keyword> historyKeywords;
    /**
     * A single empty list that all three adapters start with, until loaded data replaces it.
     */
    private List<Keyword> keywords;
    KeywordListAdapter hotAdapter;
    KeywordListAdapter historyAdapter;
    private KeywordListAdapter suggestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume rather than in onCreate means that a search made before opening the
        // results screen shows up in history when the user comes back.
        loadHotWords();
        loadHistory();
    }

    private void initViews() {
        deleteButton = (TextView) findViewById(R.id.delete_words);
        backButton = (TextView) findViewById(R.id.back);
        searchButton = (TextView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new EditorActionListener(this));
        suggestList = (ListView) findViewById(R.id.suggest_list);
        // The suggestion list starts hidden.
        suggestList.setVisibility(View.GONE);
        progressImage = (ImageView) findViewById(R.id.progress);
        // The progress image's drawable must be an animation list for this cast.
        progressAnim = (AnimationDrawable) progressImage.getDrawable();
        historyContainer = (RelativeLayout) findViewById(R.id.history_search);

        historyGrid = (GridView) findViewById(R.id.history_list);
        hotGrid = (GridView) findViewById(R.id.hot_list);

        historyAdapter = new KeywordListAdapter(this);
        hotAdapter = new KeywordListAdapter(this);
        suggestAdapter = new KeywordListAdapter(this);

        keywords = new ArrayList<>();
        historyAdapter.setKeywords(keywords);
        hotAdapter.setKeywords(keywords);
        suggestAdapter.setKeywords(keywords);

        historyAdapter.setKeywords(keywords);
        historyGrid.setAdapter(historyAdapter);
        hotGrid.setAdapter(hotAdapter);
        suggestList.setAdapter(suggestAdapter);

        // The hot grid uses SuggestItemClickListener, which reads its words from hotAdapter.
        hotGrid.setOnItemClickListener(new SuggestItemClickListener(this));
        historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));
        suggestList.setOnItemClickListener(new SuggestListClickListener(this));
    }

    private void loadHistory() {
        try {
            // Reads at most 10 stored keywords, ordered on the times and time columns.
            historyKeywords = AppUtils.createDbUtils(this).findAll(
                    Selector.from(Keyword.class).limit(10).orderBy("times,time", true)
            );
            // When the query returns nothing, the adapter keeps its current list: the shared empty
            // list, the last loaded history, or null after a clear.
            if (historyKeywords!=null && !historyKeywords.isEmpty()) {
                historyAdapter.setKeywords(historyKeywords);
                historyAdapter.notifyDataSetChanged();
            }
        } catch (DbException e) {
            // Database errors are only logged, and the history grid keeps what it showed before.
            e.printStackTrace();
        }
    }

    /**
     * Deletes every stored keyword row; the caller must also reset the adapter, as onClick does.
     */
    private void clearHistory() {
        try {
            AppUtils.createDbUtils(this).deleteAll(Keyword.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void loadHotWords() {
        // Spins until WordsDataCallback stops it and hides the image.
        progressAnim.start();
        MallApi.getInstance().getHotWords(this,
                20,
                new WordsDataCallback(this),
                createErrorListener("http://www.shop.example/shop-api/api/goods/search/hotWords")
        );
    }

    final void performSearch(String words) {
        // Empty text is not recorded, but the results screen still opens with an empty keyword.
        if (!TextUtils.isEmpty(words)) {
            Keyword keyword = new Keyword(words, System.currentTimeMillis());
            try {
                Keyword existedKeyword = AppUtils.createDbUtils(this).findFirst(
                        Selector.from(Keyword.class).where("words", "=", words)
                );

                // For a phrase already stored, the found row's times count goes up by one (say 2
                // to 3) and the row is passed to update; otherwise the new keyword with the
                // current time is saved.
                if (existedKeyword != null) {
                    existedKeyword.setTimes(existedKeyword.getTimes() + 1);
                    AppUtils.createDbUtils(this).update(existedKeyword, "words");
                } else {
                    AppUtils.createDbUtils(this).save(keyword);
                }
            } catch (DbException e) {
                // A database error is logged and does not stop the results screen from opening.
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(this, SearchGoodsResultActivity.class);
        intent.putExtra("keyword", words);
        // The same words go in as title, so the results screen shows them as its header.
        intent.putExtra("title", words);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                performSearch(searchEdit.getText().toString());
                break;
            case R.id.delete_words:
                // Clears the stored rows, then sets the history adapter's list to null and
                // notifies it.
                clearHistory();
                historyKeywords = null;
                historyAdapter.setKeywords(historyKeywords);
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }
}
