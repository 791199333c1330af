/*
 * The ListView and its click listener exist from the constructor, so setAdapter and
 * setSelectListener work before the dialog is shown. onCreate, which runs on first show, only puts
 * the list in the window and sizes it. SelectItemClickListener reads the listener field at tap
 * time.
 */
package com.pelvivel.geekmall.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.crypto.ScreenUtils;

/**
 * Lists an adapter's rows; a tapped row's item (the adapter's getItem) goes to the SelectListener.
 * The listener decides when the dialog closes.
 */
public class SelectDialog extends Dialog {

    private final ListView listView;
    /**
     * Package-visible so SelectItemClickListener can read it; while it is null, taps do nothing.
     */
    SelectListener listener;

    public SelectDialog(Context context) {
        super(context, R.style.dialog);
        listView = new ListView(context);
        listView.setOnItemClickListener(new SelectItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(listView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the screen.
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
        getWindow().setAttributes(params);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {

        void onSelected(Object item);
    }
}
