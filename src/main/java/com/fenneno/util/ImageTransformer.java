/*
 * Picasso transformation that resizes each loaded bitmap, with a cache key that depends only on
 * ratio.
 */
package com.fenneno.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 画像を画面幅の ratio 倍の幅に、縦横比を保って拡大縮小する
 */
public class ImageTransformer implements Transformation {

    private final Context context;
    private final double ratio;

    public ImageTransformer(Context context, double ratio) {
        this.context = context;
        this.ratio = ratio;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        // Long math avoids int overflow; for a width of 540 and an 800x600 source, 600*540/800
        // gives 405.
        int height = (int) ((long) source.getHeight() * width / source.getWidth());
        // A target under one pixel returns the source unchanged.
        if (width < 1 || height < 1) return source;

        Bitmap result = Bitmap.createScaledBitmap(source, width, height, true);
        // Picasso requires the source to be recycled when a new bitmap is returned, but
        // createScaledBitmap may return the source itself, which must stay alive.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "ImageTransformer(" + ratio + ")";
    }
}
