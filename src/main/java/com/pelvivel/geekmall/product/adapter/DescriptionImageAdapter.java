/*
 * Shows a goods description as a vertical list of images, each scaled to the screen width with its
 * aspect ratio kept. Each row's holder also acts as the Picasso Target, so when a bitmap arrives
 * the holder sets the row height itself. The overridden notifyDataSetChanged resizes the ListView
 * given by setListView before notifying. A fresh network or disk load calls it, which fits the
 * list to rows whose heights are now known.
 */
package com.pelvivel.geekmall.product.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelvivel.geekmall.R;
import com.pelvivel.geekmall.bean.DescriptionImage;
import com.pelvivel.geekmall.crypto.DebugLog;
import com.pelvivel.geekmall.crypto.ImageLoader;
import com.pelvivel.geekmall.crypto.ListViewUtils;
import com.pelvivel.geekmall.crypto.ScreenUtils;
import com.pelvivel.geekmall.views.RecyclerImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class DescriptionImageAdapter extends BaseAdapter {

    private Context context;
    private List<DescriptionImage> images;
    /**
     * Used only by notifyDataSetChanged to size the list to its children; set it before any bitmap
     * finishes loading.
     */
    private ListView listView;
    
    public DescriptionImageAdapter(Context context) {
        this.context = context;
    }
    
    public void setImages(List<DescriptionImage> images) {
        this.images = images;
    }
    
    public void setListView(ListView listView) {
        this.listView = listView;
    }
    
    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public DescriptionImage getItem(int position) {
        // Returns null when no list is set; with a list, an out-of-range position throws from
        // List.get.
        return images == null ? null : images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescriptionImageTarget viewHolder;
        if (convertView == null) {
            viewHolder = new DescriptionImageTarget();
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_item, null);
            viewHolder.photo = (RecyclerImageView) convertView.findViewById(R.id.photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DescriptionImageTarget) convertView.getTag();
        }
        
        // getView is only reached for positions below getCount, so images is non-null here.
        String imgUrl = images.get(position).getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            // Relative image paths are served from the upload host
            if (!imgUrl.startsWith("http")) {
                imgUrl = "http://www.shop.example/shop-upload" + imgUrl;
            }
            // The holder doubles as the Picasso Target. Keeping it as the view's tag keeps it
            // reachable while the row exists. Tagging with the context groups the requests under
            // it, and RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
            ImageLoader.getInstance(context).getPicasso().load(imgUrl)
                                                    .tag(context)
                                                    .config(Bitmap.Config.RGB_565)
                                                    .error(R.drawable.product_detail_default)
                                                    .into(viewHolder);
        } else {
            // Cancels any pending load aimed at this recycled holder. The height reset to
            // WRAP_CONTENT keeps the row from holding the last image's computed height.
            ImageLoader.getInstance(context).getPicasso().cancelRequest(viewHolder);
            viewHolder.photo.setImageDrawable(null);
            viewHolder.photo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        
        return convertView;
    }
    
    @Override
    public void notifyDataSetChanged() {
        // The list is resized before the base notify, so observers redraw against the new height.
        new ListViewUtils().setListViewHeightBasedOnChildren(listView);
        DebugLog.logDebug(DescriptionImageAdapter.class, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }
    
    /**
     * An inner (non-static) class because it reads the adapter's context and calls its
     * notifyDataSetChanged.
     */
    private class DescriptionImageTarget implements Target {
        
        RecyclerImageView photo;
        
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // Scales the bitmap's height by screenWidth / bitmapWidth and truncates. For example,
            // a 1080px screen and a 540x800 bitmap give 2.0 * 800 = 1600px.
            int decodeHeight = (int) (screenWidth / (float) bitmap.getWidth() * bitmap.getHeight());
            photo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, decodeHeight));
            photo.setImageBitmap(bitmap);
            // Re-measures the list once a fetched bitmap is cached (re-loads from the cache skip this).
            if (from != Picasso.LoadedFrom.MEMORY) notifyDataSetChanged();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
        
    }

}
