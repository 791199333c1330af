/*
 * Click handler for one page of the banner carousel, created with the BannerPagerAdapter and the
 * page's position. On a tap it reads the Advertisement at that position from the adapter's list.
 * It builds a stub Product or Theme holding only the fields the next screen needs, and starts that
 * screen through the adapter's context.
 */
package com.pelvivel.geekmall.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvivel.geekmall.bean.Advertisement;
import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.bean.Theme;
import com.pelvivel.geekmall.home.activity.ThemeActivity;
import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

/**
 * Opens what the tapped banner's Advertisement points to: type 1 a product's detail screen, type 2
 * a theme's goods screen. Other types open nothing.
 */
class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    /**
     * Fixed when the listener is made, so it must stay a valid index into adapter.advertisements
     * while the page is shown.
     */
    final int position;

    BannerItemClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Advertisement advertisement = adapter.advertisements.get(position);
        Intent intent;
        if (advertisement.getType() == 1) {
            // The detail screen loads the rest of the product from its id.
            Product product = new Product();
            product.setId(advertisement.getGoodsId());
            intent = new Intent(adapter.context, ProductInfoActivity.class);
            intent.putExtra("product", product);
        } else if (advertisement.getType() == 2) {
            // ThemeActivity reads the theme's id, title and header image.
            Theme theme = new Theme();
            theme.setId(advertisement.getThemeId());
            theme.setTitle(advertisement.getTitle());
            theme.setImgUrl(advertisement.getImgUrl());
            intent = new Intent(adapter.context, ThemeActivity.class);
            intent.putExtra("theme", theme);
        } else {
            return;
        }
        // The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
        // that is not an Activity; an Activity context starts it in its own task without the flag.
        if (!(adapter.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        adapter.context.startActivity(intent);
    }
}
