/*
 * Shows a first-run guide of three drawable images in a ViewPager, with a circle indicator and a
 * go button. onCreate wires the adapter, the indicator and two listeners. NavigationPageListener
 * shows the button only on the last page, and NavigationClickListener opens MainActivity.
 */
package com.pelvivel.geekmall.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.views.indicator.CirclePageIndicator;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity{
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private int[] imageIds = new int[]{
            R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3
    };
    private PagerImageAdapter adapter;
    /**
     * Package-private so that NavigationPageListener can toggle its visibility.
     */
    Button goButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_layout);
        viewPager = (ViewPager) findViewById(R.id.imageSwicher);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.navi_image_indicator);
        goButton=(Button)findViewById(R.id.go);

        adapter = new PagerImageAdapter(this);
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        // Runs after setAdapter, so setImageIds calls notifyDataSetChanged to make the pager pick
        // up the pages; until then getCount returns 0.
        adapter.setImageIds(imageIds);

        pageIndicator.setOnPageChangeListener(new NavigationPageListener(this));
        goButton.setOnClickListener(new NavigationClickListener(this));
    }
    /**
     * Keeps one ImageView per id, created up front in setImageIds and reused. instantiateItem adds
     * the stored view and returns it as the page key, and destroyItem removes that same view
     * again.
     */
    private class PagerImageAdapter extends PagerAdapter {
        private int[] imageIds;
        private Context context;
        private List<ImageView> imageViews;
        public PagerImageAdapter(Context ctx) {
            context = ctx;
        }
        public void setImageIds(int[] ids) {
            imageIds = ids;
            imageViews = new ArrayList<>();
            for (int i = 0; i < imageIds.length; i++) {
                ImageView imageView = new ImageView(context);
                imageViews.add(imageView);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // imageViews stays null until setImageIds runs, which is why the null case yields zero
            // pages.
            return imageViews != null ? imageViews.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key from instantiateItem is the view itself, so a reference comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page that is destroyed and later shown again gets the same ImageView, and its
            // image is loaded again.
            ImageView imageView = imageViews.get(position);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader imageLoader = ImageLoader.getInstance(context);
            // Skips reading and writing Picasso's memory cache and decodes as RGB_565 at 2 bytes
            // per pixel instead of 4 for ARGB_8888. For example, a 1080x1920 image takes about 4.1
            // MB rather than 8.3 MB.
            imageLoader.getPicasso().load(imageIds[position]).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565).into(imageView);
            container.addView(imageView);
            return imageViews.get(position);
        }

    }
}
