/*
 * Builds the delivery option dialog in code: a centred title above a single-choice ListView, in a
 * window 80% of the screen wide. Row taps go to DistributionItemClickListener, which reports back
 * through the listener field. onCreate only places the already-made list into the layout, so an
 * adapter given earlier stays in place.
 */
package com.pelvivel.geekmall.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ScreenUtils;

/**
 * Lists a store's delivery options in single choice. The ListView exists from construction on, so
 * an adapter can be built with getListView() before the dialog shows. A tap checks the row and
 * reports its position to the OnDistributionPickedListener, which closes the dialog.
 */
public class DistributionDialog extends Dialog {

    private final ListView listView;
    /**
     * Package-visible so DistributionItemClickListener can reach it; it is null until
     * setOnDistributionPickedListener is called.
     */
    OnDistributionPickedListener listener;

    public DistributionDialog(Context context) {
        super(context, R.style.dialog);
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new DistributionItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(R.string.distribution_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(getContext(), 12f);
        titleView.setPadding(padding, padding, padding, padding);
        content.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The same ListView made in the constructor, so any adapter or checked row set before show
        // carries over.
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);

        // The window's attributes are changed on a copy taken here and only take effect once
        // written back with setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the screen.
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
        getWindow().setAttributes(params);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnDistributionPickedListener(OnDistributionPickedListener listener) {
        this.listener = listener;
    }

    public interface OnDistributionPickedListener {

        void onPicked(int index);
    }
}
