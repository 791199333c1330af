/*
 * Dialog that shows three refund reasons from refund_dialog, sized to 80% of the screen width.
 * Each reason view gets its own click listener, which records a ReFundType in selectedType and
 * forwards it to the OnTypeSelectedListener. The fields are package-private so those listeners can
 * reach them. setOnTypeSelectedListener has to be called before a reason is tapped, or the forward
 * fails on null.
 */
package com.pelvivel.geekmall.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.ReFundType;
import com.pelvivel.geekmall.crypto.ScreenUtils;

public class RefundTypeDialog extends Dialog {

    TextView reasonOne;
    TextView reasonTwo;
    TextView reasonThree;
    ReFundType selectedType;
    OnTypeSelectedListener listener;

    public RefundTypeDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {

        this.listener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Only the width is changed; for example, a 1080 px wide screen gives 1080 * 0.8 = 864 px.
        params.width = (int) (screenWidth * 0.8f);
        getWindow().setAttributes(params);

        reasonOne = (TextView)findViewById(R.id.one);
        reasonTwo = (TextView)findViewById(R.id.two);
        reasonThree = (TextView)findViewById(R.id.three);

        // Each listener uses the reason's code (1, 2 or 3) and its view's text.
        reasonOne.setOnClickListener(new ReasonOneClickListener(this));

        reasonTwo.setOnClickListener(new ReasonTwoClickListener(this));

        reasonThree.setOnClickListener(new ReasonThreeClickListener(this));
    }


    /**
     * Gets the ReFundType chosen in the dialog.
     */
    public static interface OnTypeSelectedListener {

        public void onTypeSelected(ReFundType selectedType);
    }

}
