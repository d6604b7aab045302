/*
 * Keeps a downscaled copy of a source bitmap, at 40% per side rounded to even sizes, plus a
 * mutable working copy of it. It rebuilds them only when the key changes, the working copy is
 * missing, or the source reference differs. The cache owns both bitmaps: it recycles the scaled
 * copy when rebuilding it, and clear recycles both. The static helpers crop and scale by drawing
 * onto new ARGB_8888 canvases.
 */
package com.example.photoframe.lyrebirdlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

public class ScaledBitmapCache {
    Paint paint;
    Bitmap scaledBitmap;

    /**
     * Key of the last successful build. -1 means nothing has been built yet.
     */
    int scaledWidthKey = -1;
    Bitmap blurredBitmap;
    Matrix matrix;

    public static Bitmap cropBitmap(Bitmap source, int left, int top, int width, int height, boolean filter) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        // Drawing at (-left, -top) moves that source point to the origin. Any area the source does
        // not cover stays transparent.
        canvas.drawBitmap(source, -left, -top, paint);
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight, boolean filter) {
        Matrix m = new Matrix();
        m.setScale((float) desiredWidth / bitmap.getWidth(),
                (float) desiredHeight / bitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        canvas.drawBitmap(bitmap, m, paint);
        return scaledBitmap;
    }

    public ScaledBitmapCache() {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        scaledWidthKey = -1;
        matrix = new Matrix();
    }

    public Bitmap getScaledBlur(Bitmap source, int scaledWidthKey) {
        // Captured before scaledBitmap is replaced below, so the copy-or-redraw choice later on
        // uses the state at entry.
        int sourceChanged = (scaledBitmap != source) ? 1 : 0;

        // Clamps the key to at least 2, so 0 becomes 2.
        scaledWidthKey = Math.max(2, scaledWidthKey);

        if(this.scaledWidthKey != scaledWidthKey || blurredBitmap == null || scaledBitmap != source) {
            if(scaledBitmap == null || scaledBitmap != source) {
                if(scaledBitmap != null) {
                    scaledBitmap.recycle();
                    scaledBitmap = null;
                }

                if(source == null) {
                    return null;
                }

                int width = source.getWidth();
                int height = source.getHeight();

                float k = 0.4f;
                // For example, a 1003x751 source gives 401.2 and 300.4, which round to 401 and
                // 300. The width is then bumped to 402.
                int scaledWidth = Math.round(width * k);
                int scaledHeight = Math.round(height * k);

                // round dimensions up to even values
                if(scaledWidth % 2 == 1) scaledWidth++;
                if(scaledHeight % 2 == 1) scaledHeight++;

                // A very small source such as 1x1 rounds to 0 at 40% and is raised to 2 here.
                if(scaledWidth <= 0) {
                    scaledWidth = 2;
                }
                if(scaledHeight <= 0) {
                    scaledHeight = 2;
                }

                // Below API 12 the scaling goes through scaleBitmap's canvas, otherwise through
                // createScaledBitmap. Neither path uses filtering.
                if(Build.VERSION.SDK_INT < 12) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = true;
                    options.inScaled = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inPurgeable = true;
                    if(source != null && source.isRecycled() == false) {
                        scaledBitmap = scaleBitmap(source, scaledWidth, scaledHeight, false);
                    }
                } else {
                    if(source != null && source.isRecycled() == false) {
                        scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false);
                    }
                }
            }

            // Reached when the source is recycled and no scaled copy exists.
            if(scaledBitmap == null) {
                return null;
            }

            // Makes a fresh mutable copy when there is none, when it was recycled, or when the
            // source changed. Otherwise it redraws the scaled pixels into the existing bitmap to
            // reuse its memory.
            if(blurredBitmap == null || blurredBitmap.isRecycled() || sourceChanged == 1) {
                blurredBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                Canvas canvas = new Canvas(blurredBitmap);
                canvas.drawBitmap(scaledBitmap, 0, 0, paint);
            }

            this.scaledWidthKey = scaledWidthKey;
            return blurredBitmap;
        }

        return blurredBitmap;
}

    /**
     * After clear, the next getScaledBlur rebuilds both bitmaps. The stored key is kept.
     */
    public void clear() {
        if(blurredBitmap != null) {
            blurredBitmap.recycle();
        }

        blurredBitmap = null;

        if(scaledBitmap != null) {
            scaledBitmap.recycle();
        }

        scaledBitmap = null;
    }

    public int getScaleKey() {
        return this.scaledWidthKey;
    }
}
