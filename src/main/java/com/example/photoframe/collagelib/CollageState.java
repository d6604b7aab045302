package com.example.photoframe.collagelib;

import android.graphics.Bitmap;

/**
 * The collage background handed over by the pattern picker; backgroundApplied turns true once
 * the collage screen has taken patternBitmap up.
 */
public class CollageState {
    /**
     * Static, so the flag outlives any one collage screen; drawBackground sets it together with
     * its own flag.
     */
    public static Bitmap patternBitmap;
    public static boolean backgroundApplied;
}
