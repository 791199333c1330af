/*
 * Handles a tap on a footprint cell. In edit mode it only refreshes the grid; otherwise it opens
 * ProductInfoActivity for that cell's goods.
 */
package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

class FootPrintItemClickListener implements AdapterView.OnItemClickListener {
    final FootPrintActivity activity;

    FootPrintItemClickListener(FootPrintActivity footPrintActivity) {
        activity = footPrintActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In edit mode a tap only toggles the cell's check; the redraw shows it.
        if (activity.refreshView.getRefreshableView().getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // A new Product carrying just the footprint's goods id is what travels as the "product"
        // extra.
        Product product = new Product();
        product.setId(activity.adapter.getFootPrint(position).getGoodsId());
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }
}
