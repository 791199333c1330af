/*
 * Draws 28 labels in equal cells down its height and maps touches on those cells back to labels.
 * setListView and setListener are both optional: without a listener no letter is shown or hidden,
 * and without a list, or with an adapter that isn't an IndexableAdapter, nothing scrolls. The cell
 * height is worked out again from the view's height on every draw and every touch, so drawing and
 * hit-testing agree.
 */
package com.pelvivel.geekmall.views.cityindex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A vertical bar of section letters beside a list. Touching or dragging over a letter reports it to
 * the SectionListener's showLetter and moves the list to the first row of that section (from its
 * IndexableAdapter); lifting the finger calls hideLetter.
 */
public class SectionBar extends View {

    /** "推" heads the recommended brands; then the initials. */
    private static final String[] SECTIONS = {"推", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Gray, centred on x and 11sp; its text size also sets the bar's width.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private SectionListener listener;

    public SectionBar(Context context) {
        this(context, null);
    }

    public SectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is two text sizes plus the horizontal padding. At 11sp and scale 3.0 the text
        // is 33 px, giving 66 px plus padding unless the parent's spec forces another width. The
        // height takes whatever the parent offers.
        int wanted = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = cellHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < SECTIONS.length; i++) {
            // Text is drawn from its baseline, so adding half of cell height plus text size to the
            // cell's top puts the letter about mid-cell. A 40 px cell with 30 px text gives a
            // baseline 35 px down.
            float baseline = getPaddingTop() + cellHeight * i + (cellHeight + paint.getTextSize()) / 2f;
            canvas.drawText(SECTIONS[i], x, baseline, paint);
        }
    }

    private float cellHeight() {
        // The content height divided by 28: 560 px with no padding gives 20 px cells.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SECTIONS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = cellHeight();
                // Before layout the height is zero, and dividing by it gives no usable index; the
                // touch is still consumed.
                if (cellHeight <= 0) {
                    return true;
                }
                // Finds the cell under the finger: y 95 with 20 px cells and no padding gives
                // index 4, "D".
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                // Clamped, so dragging above or below the bar keeps the first or the last label.
                index = Math.max(0, Math.min(SECTIONS.length - 1, index));
                showSection(SECTIONS[index]);
                // Returning true on the down event is what makes the later moves and the up arrive
                // here.
                return true;
            // The list stays where the last letter put it; only the letter display is hidden.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.hideLetter();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void showSection(String section) {
        // The letter is reported even when there is no list to move.
        if (listener != null) {
            listener.showLetter(section);
        }
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        // A list with header views wraps its adapter; its rows come after the headers.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof IndexableAdapter) {
            int position = ((IndexableAdapter) adapter).getPositionForSection(section);
            // The section's position counts only the wrapped adapter's rows, so the header count
            // is added. With one header and a section starting at row 10, the list selects row 11.
            listView.setSelection(listView.getHeaderViewsCount() + position);
        }
    }

    public interface SectionListener {

        void showLetter(String letter);

        void hideLetter();
    }
}
