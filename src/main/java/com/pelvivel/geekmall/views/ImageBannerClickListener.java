/*
 * Built for each page by ImageBannerAdapter. It reads the adapter's list when tapped, not when
 * built, so it sends whatever list the banner holds at that moment.
 */
package com.pelvivel.geekmall.views;

import android.content.Intent;
import android.view.View;

import com.pelvivel.geekmall.product.activity.ImageViewActivity;

/**
 * Opens the full-screen viewer with all of the banner's images, starting at the tapped one.
 */
class ImageBannerClickListener implements View.OnClickListener {
    final ImageBannerAdapter adapter;
    final int position;

    ImageBannerClickListener(ImageBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ImageViewActivity.class);
        // The ArrayList goes in as a Serializable extra under "images"; "position" is an index
        // into that same list.
        intent.putExtra("images", adapter.images);
        intent.putExtra("position", position);
        v.getContext().startActivity(intent);
    }
}
