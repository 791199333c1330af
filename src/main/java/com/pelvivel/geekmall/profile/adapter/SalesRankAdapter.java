/*
 * Draws the rows of SalesRankActivity's list. The activity passes its ranks list in with setData.
 * getView recycles each row's views through RankViewHolder, numbers the row from its position, and
 * loads the avatar with Picasso, using a default picture when the rank has no address.
 */
package com.pelvivel.geekmall.profile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.model.AgentRankData;

import java.util.List;

/**
 * The sales rank rows: place (its position + 1), avatar, nickname and sales.
 */
public class SalesRankAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null before setData; getCount then reports zero, while getItem and getView expect a list.
     */
    private List<AgentRankData.Rank> ranks;

    public SalesRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list reference as given. A null list counts as zero rows.
     */
    public void setData(List<AgentRankData.Rank> list) {
        ranks = list;
    }

    @Override
    public int getCount() {
        return ranks == null ? 0 : ranks.size();
    }

    @Override
    public Object getItem(int position) {
        return ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        // A new row inflates sales_rank_item and keeps its views in the tag; a recycled row reuses
        // them.
        if (convertView == null) {
            holder = new RankViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sales_rank_item, parent, false);
            holder.rankView = (TextView) convertView.findViewById(R.id.rank);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        AgentRankData.Rank rank = ranks.get(position);
        // The place is the row's position plus one. For example, the 21st row, the first of page
        // two, shows 21, so it relies on pages being appended in order.
        holder.rankView.setText(String.valueOf(position + 1));
        holder.nicknameView.setText(rank.getNickname());
        holder.priceView.setText("￥" + rank.getSalePrice());
        if (TextUtils.isEmpty(rank.getImgUrl())) {
            // Cancelling stops a load still running for the row's previous rank from later
            // covering the default avatar.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.avatar_default);
        } else {
            String url = rank.getImgUrl();
            // A relative path lives on the upload host, as for the user's own avatar.
            if (!url.startsWith("http")) {
                url = "http://www.shop.example/upload" + url;
            }
            // The default avatar shows until the picture arrives, and then Picasso puts the
            // picture in place.
            ImageLoader.getInstance(context).getPicasso().load(url).placeholder(R.drawable.avatar_default).into(holder.avatarView);
        }
        return convertView;
    }

    private static class RankViewHolder {
        TextView rankView;
        ImageView avatarView;
        TextView nicknameView;
        TextView priceView;
    }
}
