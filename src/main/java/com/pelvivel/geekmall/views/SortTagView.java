/*
 * Compound view that inflates sort_tag_layout into itself and shows a title taken from the SortTag
 * XML attribute. It also keeps an arrow image whose background can be switched. updateArrow sets
 * up_down_arrow_one, and reset brings back the background saved at construction. Taps on the sort
 * area go to a SortTagClickListener built with this view. That is why type, arrowView and listener
 * are package-private.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivel.geekmall.R;

public class SortTagView extends LinearLayout {

    private LinearLayout sortView;

    private TextView titleView;

    private String title;

    /**
     * Starts at 0 and changes only through setType.
     */
    int type = 0;

    ImageView arrowView;

    private Drawable defaultArrow;

    /**
     * Stays null until setListener is called.
     */
    OnSortSelectedListener listener;

    public SortTagView(Context context) {
        this(context , null);
    }

    public SortTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sort_tag_layout , this);
        sortView = (LinearLayout) view.findViewById(R.id.sort_view);
        titleView = (TextView) view.findViewById(R.id.title);
        TypedArray sortTagStyles = getContext().obtainStyledAttributes(attrs , R.styleable.SortTag);
        // Index 0 is the first attribute in the SortTag styleable; the string is read before
        // recycle, because the TypedArray may not be used after it.
        title = sortTagStyles.getString(0);
        sortTagStyles.recycle();
        // With no title attribute, or an empty one, the layout's own text stays.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        }

        arrowView = (ImageView)findViewById(R.id.arrow);
        // Saved so that reset can undo updateArrow later.
        defaultArrow = arrowView.getBackground();

        sortView.setOnClickListener(new SortTagClickListener(this));
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Swaps the arrow background and keeps no record of it; only reset returns it to the saved
     * drawable.
     */
    public void updateArrow() {
        arrowView.setBackgroundResource(R.drawable.up_down_arrow_one);
    }

    /** Gives the arrow back the look the layout gave it, as before any tap. */
    public void reset() {
        arrowView.setBackgroundDrawable(defaultArrow);
    }

    public OnSortSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSortSelectedListener {

        public void onSelected(int sort);
    }
}
