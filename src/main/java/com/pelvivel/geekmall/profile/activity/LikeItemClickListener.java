package com.pelvivel.geekmall.profile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelvivel.geekmall.bean.Product;
import com.pelvivel.geekmall.product.activity.ProductInfoActivity;

class LikeItemClickListener implements AdapterView.OnItemClickListener {
    final LikeActivity activity;

    LikeItemClickListener(LikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In multiple-choice mode a tap only toggles the selection.
        if (activity.gridView.getRefreshableView().getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
            // Refreshing redraws each item's checked state.
            activity.likeAdapter.notifyDataSetChanged();
            return;
        }
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        // Position indexes the adapter's list. Only the id, market price and member price are
        // copied into the Product passed on.
        Product product = new Product();
        product.setId(activity.likeAdapter.getFavor(position).getGoodsId());
        product.setMarketPrice(activity.likeAdapter.getFavor(position).getMarketPrice());
        product.setMemberPrice(activity.likeAdapter.getFavor(position).getMemberPrice());
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }
}
