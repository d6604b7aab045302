/*
 * Runs the two native passes of the adjustment on a bitmap using the values in an HdrLightParams.
 * renderPlasma2 runs first, with the grid, center, mode, radius, spread and tone values.
 * applyAdjustment then runs with the four lookup tables, the tone and level settings, a crop
 * rectangle and the strength. applyParamsAt does the same for an entry picked by index from the
 * params list.
 */
package com.example.photoframe.hdrlightlib;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class HdrLightHelper {

    ArrayList<HdrLightParams> params;

    public HdrLightHelper(Context context) {
    }

    /**
     * The right and bottom crop edges are derived from the bitmap size rather than read from
     * cropRight and cropBottom: with cropLeft 10 and a 200-pixel-wide bitmap, the right edge
     * passed is 210. Strength comes from getStrength, so 50 percent becomes 1.0.
     */
    public static void applyParams(Bitmap bitmap, HdrLightParams params) {
        renderPlasma2(bitmap, params.gridWidth, params.gridHeight, params.centerX,
                params.centerY, params.mode, params.radius, params.spread, params.tone);
        applyAdjustment(bitmap, params.lutLuma, params.lutRed, params.lutGreen, params.lutBlue, params.edgeMode,
                params.levelDepth, params.filterSize, params.lowCut, params.midGain, params.highCut,
                params.shadowLift, params.saturation, params.flags, params.gamma, params.ambientStrength,
                params.contrast, params.cropLeft, params.cropTop, params.cropLeft + bitmap.getWidth(),
                params.cropTop + bitmap.getHeight(), params.getStrength());
    }

    /**
     * Implemented in native code.
     */
    static native void applyAdjustment(Bitmap bitmaps, int []lutLuma, int []lutRed, int []lutGreen, int []lutBlue,
                                       int edgeMode, int levelDepth, int filterSize,
                                       float lowCut, float midGain, float highCut, float shadowLift, float saturation,
                                       int flags, float gamma, float ambientStrength, float contrast,
                                       int cropLeft, int cropTop, int cropRight, int cropBottom, float strength);

    static native void renderPlasma2(Bitmap bitmaps, int gridWidth, int gridHeight,
                                     float centerX, float centerY, int mode,
                                     float radius, float spread, int tone);
    public void applyParamsAt(Bitmap bitmap, int index) {
        applyParams(bitmap, params.get(index));
    }
}
