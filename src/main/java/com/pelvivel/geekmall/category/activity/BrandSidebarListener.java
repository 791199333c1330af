/*
 * Mirrors the section bar's current letter in the fragment's toast view: showLetter makes the view
 * visible with that letter, and hideLetter removes it from the layout.
 */
package com.pelvivel.geekmall.category.activity;

import android.view.View;

import com.pelvivel.geekmall.views.cityindex.SectionBar;

class BrandSidebarListener implements SectionBar.SectionListener {
    final BrandFragment fragment;

    BrandSidebarListener(BrandFragment f) {
        fragment = f;
    }

    @Override
    public void showLetter(String letter) {
        fragment.toastView.setVisibility(View.VISIBLE);
        fragment.toastView.setText(letter);
    }

    @Override
    public void hideLetter() {
        fragment.toastView.setVisibility(View.GONE);
    }
}
