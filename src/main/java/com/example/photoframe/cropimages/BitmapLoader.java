package com.example.photoframe.cropimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.IOException;

/**
 * Loads the picture that CropImageView shows.
 */
public class BitmapLoader {

    /**
     * The longest side a loaded picture may have: the screen's longer side.
     */
    public static int getMaxSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Decodes the file scaled down by the smallest power-of-two sample size that brings both sides
     * within maxSize. sampleSize[0] receives that sample size and rotate[0] the picture's EXIF
     * rotation in degrees; the bitmap itself is not rotated. Returns null when the file can't be
     * decoded.
     */
    public static Bitmap loadBitmap(String filename, int maxSize, int[] sampleSize, int[] rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        int sample = 1;
        // Example: 4000x3000 with maxSize 1920 gives sample 2, then 2000 > 1920, so sample 4 for
        // 1000x750.
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        sampleSize[0] = sample;
        // Reset first, so that a missing tag or unreadable EXIF data leaves 0.
        rotate[0] = 0;
        try {
            switch (new ExifInterface(filename).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: rotate[0] = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: rotate[0] = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: rotate[0] = 270; break;
            }
        } catch (IOException e) {
            // No readable EXIF data: the picture is upright
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes the pixels at the chosen sample size; the EXIF rotation is left
        // to the caller.
        return BitmapFactory.decodeFile(filename, options);
    }
}
