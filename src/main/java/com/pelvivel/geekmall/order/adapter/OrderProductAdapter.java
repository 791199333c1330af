/*
 * Binds the products of an order to comment-entry rows showing name, total price, quantity and
 * picture, plus an EditText whose edits are written back into the product's content. Each bind
 * fills the EditText from the product's stored content, then attaches a watcher tied to that
 * position, so text typed in a row lands in the matching OrderProduct. The watchers read the
 * adapter's products field when text changes, so edits go into whichever list is current at that
 * moment.
 */
package com.pelvivel.geekmall.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.OrderProduct;
import com.pelvivel.geekmall.crypto.ImageLoader;

import java.util.List;

/**
 * Module:    评论商品列表
 */
public class OrderProductAdapter extends BaseAdapter {

    private Context context;
    private List<OrderProduct> products;

    @Override
    public Object getItem(int position) {
        return getProductAt(position);
    }

    public OrderProductAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    public OrderProduct getProductAt(int position) {
        if (products == null || products.isEmpty()) return null;
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProductViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ProductViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.product_comment_item, null);
            viewHolder.goodsTitleView = (TextView) view.findViewById(R.id.goods_title);
            viewHolder.priceView = (TextView) view.findViewById(R.id.goods_price);
            viewHolder.sizeView = (TextView) view.findViewById(R.id.text_size);
            viewHolder.numberView = (TextView) view.findViewById(R.id.goods_number);
            viewHolder.picView = (ImageView) view.findViewById(R.id.goods_pic);
            viewHolder.commentEdit = (EditText) view.findViewById(R.id.comment);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) view.getTag();
        }
        viewHolder.goodsTitleView.setText(products.get(position).getGoodsName());
        // The values are appended by string conversion after fixed labels, so they appear exactly
        // as the getters return them.
        viewHolder.priceView.setText("价格：￥" + products.get(position).getTotalPrice());
        viewHolder.numberView.setText("数量：" + products.get(position).getGoodsNumber());

        String sourceUrl = products.get(position).getImgUrl();
        if (!TextUtils.isEmpty(sourceUrl)) {
            String finalUrl = sourceUrl.startsWith("http") ? sourceUrl : "http://cdn.example/uploads" + sourceUrl;
            ImageLoader.getInstance(context).getPicasso()
                    .load(finalUrl)
                    .into(viewHolder.picView);
        } else {
            // Cancelling any pending load and clearing the drawable keeps a recycled row from
            // showing the previous product's picture.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(viewHolder.picView);
            viewHolder.picView.setImageDrawable(null);
        }

        // 复用的视图先移除旧的监听，避免评论写入其他商品
        if (viewHolder.commentWatcher != null) {
            viewHolder.commentEdit.removeTextChangedListener(viewHolder.commentWatcher);
        }
        // This setText runs with no watcher attached, so loading the content does not write it
        // back into any product.
        viewHolder.commentEdit.setText(products.get(position).getContent());
        // The watcher captures position at bind time. Because the old one was removed above,
        // each EditText has at most one watcher.
        viewHolder.commentWatcher = new CommentTextWatcher(viewHolder.commentEdit,
                position);
        viewHolder.commentEdit.addTextChangedListener(viewHolder.commentWatcher);

        return view;
    }

    /**
     * Holds the row's child views and the watcher currently attached to commentEdit, so the next
     * bind can remove it.
     */
    private static class ProductViewHolder {
        private TextView goodsTitleView;
        private TextView priceView;
        private TextView sizeView;
        private TextView numberView;
        private ImageView picView;
        private EditText commentEdit;
        private CommentTextWatcher commentWatcher;
    }

    /**
     * Inner rather than static, so afterTextChanged reaches the adapter's current products list;
     * the other two callbacks do nothing but are required by TextWatcher.
     */
    class CommentTextWatcher implements TextWatcher {
        private EditText editText;
        private int position;

        CommentTextWatcher(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Copies the EditText's whole text on every change, replacing the product's content
            // rather than appending; position must still be valid in the list or get throws.
            products.get(position).setContent(editText.getText().toString());
        }
    }
}
