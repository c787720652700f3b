/*
 * Makes a new thumbnail bitmap on each call and keeps no state between calls.
 */
package com.solnedex.kujicam.main.adapters.thumbnails;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.solnedex.kujicam.edit.Filter;

/**
 * Makes the thumbnail of a filter: the default bitmap drawn through the filter's colour matrix.
 */
public class ThumbnailProvider {

    public Bitmap createThumbnail(Context context, Filter filter, int position, Bitmap defaultBitmap) {
        // Same size as the default bitmap, in ARGB_8888.
        Bitmap thumbnail = Bitmap.createBitmap(defaultBitmap.getWidth(), defaultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // An effect without a matrix comes out as a plain copy of the default bitmap.
        if (filter.getMatrix() != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(filter.getMatrix()));
        }
        new Canvas(thumbnail).drawBitmap(defaultBitmap, 0, 0, paint);
        return thumbnail;
    }
}
