/*
 * Keeps a single Picasso for the whole process, created lazily from the application context so
 * that holding it keeps no activity alive. RoundedCorners is a Picasso transformation that redraws
 * a bitmap with rounded corners; as an inner class, it is created through an ImageLoader instance.
 */
package com.pelvivel.geekmall.crypto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * Holds the app's one Picasso, built from the application context on first use.
 */
public class ImageLoader {

    private static ImageLoader sInstance;

    private final Picasso picasso;

    private ImageLoader(Context context) {
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    /**
     * Synchronized so two threads calling at once cannot build two Picassos; the context passed on
     * any later call is ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageLoader(context);
        }
        return sInstance;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    /**
     * Rounds the picture's corners with the given radius in pixels; a radius of half the side or
     * more makes a square picture round.
     */
    public class RoundedCorners implements Transformation {

        private final float radius;

        public RoundedCorners(float radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The radius is capped at half the shorter side, so a 100×60 picture with radius 50 is
            // drawn with radius 30.
            float r = Math.min(radius, Math.min(source.getWidth(), source.getHeight()) / 2f);
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), r, r, paint);
            // Picasso requires the source to be recycled when a different bitmap is returned;
            // output is always a new bitmap here, so the source is always recycled.
            if (output != source) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            // Picasso caches results by this key, so including the radius keeps pictures with
            // different radii apart in the cache.
            return "rounded(" + radius + ")";
        }
    }
}
