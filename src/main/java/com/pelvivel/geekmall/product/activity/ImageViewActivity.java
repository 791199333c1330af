/*
 * Shows a set of goods images full screen in a looping pager with a circle indicator. The image
 * list and start index come from the launching Intent and are handed to an ImagePagerAdapter.
 * close() lets other code end the screen.
 */
package com.pelvivel.geekmall.product.activity;

import android.os.Bundle;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.activity.BaseActivity;
import com.pelvivel.geekmall.bean.GoodsImages;
import com.pelvivel.geekmall.views.indicator.CirclePageIndicator;
import com.imbryk.viewPager.LoopViewPager;

import java.util.List;

public class ImageViewActivity extends BaseActivity {
    
    private ImagePagerAdapter adapter;
    private LoopViewPager viewPager;
    private CirclePageIndicator indicator;
    private int position;
    private List<GoodsImages> images;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigimage_view_pager);
        viewPager = (LoopViewPager) findViewById(R.id.imageSwicher);
        indicator = (CirclePageIndicator) findViewById(R.id.bigimage_indicator);
        
        // Unchecked cast of the "images" Serializable extra; the launching Intent must put a List
        // of GoodsImages under this key.
        images = (List<GoodsImages>) getIntent().getSerializableExtra("images");
        // A missing "position" extra starts the pager at the first image.
        position = getIntent().getIntExtra("position", 0);
        
        adapter = new ImagePagerAdapter(this);
        // The images are set before the adapter is attached, so the pager's first query already
        // sees them.
        adapter.setImages(images);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // The start page is set through the indicator, after setViewPager has bound it to the
        // pager.
        indicator.setCurrentItem(position);
    }
    
    public void close() {
        finish();
    }
    
}
