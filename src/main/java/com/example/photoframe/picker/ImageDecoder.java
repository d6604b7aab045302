package com.example.photoframe.picker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decodes an image file with its longer side brought within size by halving.
 */
public class ImageDecoder {
    public static Bitmap decodeFile(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        options.inSampleSize = 1;
        // Example: 4000 x 3000 with size 256 reaches 16, about 250 x 188. An undecodable file
        // leaves the size at -1, so the factor stays 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > Math.max(1, size)) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
