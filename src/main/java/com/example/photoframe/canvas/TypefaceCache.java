/*
 * A process-wide static map from asset path to Typeface, so each font file is created from assets
 * once and then shared by every caller.
 */
package com.example.photoframe.canvas;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    /**
     * A null or empty path returns null. The first call for a path creates and stores the
     * Typeface, and later calls return the stored one.
     */
    public static Typeface loadTypeface(final Context context, final String assetPath) {
        if(assetPath != null) {
            if (assetPath.length() != 0 && assetPath.compareTo("") != 0) {
                if (!cache.containsKey(assetPath)) {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), assetPath);
                    cache.put(assetPath, t);
                }
                return cache.get(assetPath);
            } else {
                return null;
            }
        }
        else
        {
            return null;
        }
    }
}
