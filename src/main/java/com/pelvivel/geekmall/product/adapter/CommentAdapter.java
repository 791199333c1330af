/*
 * Backs a list of product comments. Each row shows the commenter's nickname, the text, the
 * formatted creation time, the goods spec and an avatar that Picasso loads. getView reads the list
 * set by setComments and recycles row views through a holder stored as the view's tag, so the five
 * child views are looked up once per inflated row.
 */
package com.pelvivel.geekmall.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.Comment;
import com.pelvivel.geekmall.crypto.DateFormatUtils;
import com.pelvivel.geekmall.crypto.DensityUtils;
import com.pelvivel.geekmall.crypto.ImageLoader;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setComments is called; the adapter then reports zero rows.
     */
    private List<Comment> comments;
    
    public CommentAdapter(Context context) {
        this.context = context;
    }
    
    public void setComments(List<Comment> comments) {
        // Keeps the caller's list by reference and does not notify; rows refresh only after
        // notifyDataSetChanged is called.
        this.comments = comments;
    }
    
    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Comment getItem(int position) {
        // Returns null when no list is set; with a list, an out-of-range position throws from
        // List.get.
        return comments == null ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        
        // Inflation and findViewById run only for new rows; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.goodsSpec = (TextView) convertView.findViewById(R.id.other);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avator);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        viewHolder.nickname.setText(comments.get(position).getNickname());
        viewHolder.content.setText(comments.get(position).getContent());
        viewHolder.time.setText(DateFormatUtils.format(comments.get(position).getCreateTime()));
        viewHolder.goodsSpec.setText(comments.get(position).getGoodsSpec());
        // Rows with a non-empty image URL load an avatar; the others clear it.
        if (!TextUtils.isEmpty(comments.get(position).getImgUrl())) {
            String imgUrl = comments.get(position).getImgUrl();
            // Relative image paths are served from the upload host
            if (!imgUrl.startsWith("http")) {
                imgUrl = "http://www.shop.example/shop-upload" + comments.get(position).getImgUrl();
            }
            // The avatar is decoded to a 50dp square, converted to pixels for the device density,
            // and passed through ImageLoader's RoundedCorners with 120f.
            ImageLoader.getInstance(context).getPicasso().load(imgUrl)
                                                    .resize(DensityUtils.dpToPx(context, 50.0F), DensityUtils.dpToPx(context, 50.0F))
                                                    .transform(ImageLoader.getInstance(context).new RoundedCorners(120f))
                                                    .into(viewHolder.avatar);
        } else {
            // Cancelling the request for this recycled ImageView stops an earlier row's avatar
            // from arriving after the view has been cleared.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(viewHolder.avatar);
            viewHolder.avatar.setImageDrawable(null);
        }
        
        return convertView;
    }
    
    private static class CommentViewHolder {
        TextView nickname;
        TextView content;
        TextView time;
        TextView goodsSpec;
        ImageView avatar;
    }

}
