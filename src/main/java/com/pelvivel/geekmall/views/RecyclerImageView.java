/*
 * Adds nothing to ImageView: its three constructors pass straight to the matching ImageView ones,
 * so in code and in inflated layouts it behaves as a plain ImageView.
 */
package com.pelvivel.geekmall.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView the app's list rows and splash screen use for their pictures.
 */
public class RecyclerImageView extends ImageView {

    public RecyclerImageView(Context context) {
        super(context);
    }

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
