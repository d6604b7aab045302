/*
 * Process-wide holder of mutable static values shared between screens: bitmaps, URIs, and many
 * integer settings and flags. No instance is needed, and the fields are neither synchronized nor
 * volatile. Code reads and writes them directly, so a value set on one screen is seen by every
 * later reader until it is reassigned. Bitmaps kept here stay referenced until their field is set
 * to another value or null. Integer fields without an initializer start at 0, and bitmap and URI
 * fields start at null.
 */
package com.example.photoframe.state;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.util.ArrayList;

public class AppState {
    // Shared values across app lifecycle
    public static int tintColor = Color.BLACK;
    public static String defaultLabel = "allsuit face";
    public static Bitmap maskBitmap;
    public static Bitmap darkBitmap;

    public static Bitmap noiseBitmap;
    /**
     * The list is created once and shared; bitmaps added to it stay referenced until they are
     * removed.
     */
    public static ArrayList<Bitmap> mosaicBitmaps = new ArrayList<Bitmap>();

    public static Bitmap edgeBitmap;

    public static Bitmap overlayBitmap;

    public static int faceRadius;
    public static int sampleStep = 5;
    public static int width;
    public static int zoomFactor = 2;
    public static int threshold;
    public static int alphaMode = 1;
    public static int kernelSize = 2;
    public static int intensity;
    public static int jitter = 5;
    public static int phase = 0;
    public static int fillMode = 0;
    public static int blendMode = 0;
    public static int cropMode = 0;
    public static boolean keepOriginal = false;
    public static int lightLevel = 0;
    public static int jumpStep = 0;
    public static int highlight = 1;
    public static int quarter = 0;
    public static int index = 0;

    public static int bandCount = 0;
    public static int rotation = 0;
    public static int xPos = 0;

    /**
     * This stays null until some code assigns it, so readers have to handle the unset case.
     */
    public static Uri cachedUri = null;
    public static int quality;
    public static int depth = 0;
    public static int edgeSize = 0;
    public static int sharpness = 0;
    public static int passes = 0;

    public static int height = 0;
    public static int offset = 0;
    public static int velocity = 0;
    public static int ratio = 0;
    public static int shift = 0;
    public static int level = 0;
    public static int noise = 0;

    public static int glowLevel;
    public static int upper = 0;
    public static int gain = 0;
    public static int usage = 0;

    // The picture handed between the screens: picked photo, cut-out, edited picture, backgrounds
    public static Bitmap photoBitmap;
    public static Bitmap backgroundBitmap;
    public static Bitmap selectedBitmap;
    public static Bitmap backImageBitmap;
    public static Bitmap savedBackgroundBitmap;
    public static Bitmap initialBitmap;
    public static Uri imageUri;
    public static boolean restoreFlag;

    /**
     * Like the other int fields here with no initializer, these flags start at 0.
     */
    public static int rotationStep;
    public static int showTextEditorFlag;
    public static int backgroundColor;
    public static int pickerColor;
    public static int effectResetFlag;
    public static int backgroundLockFlag;
    public static int stickerLockFlag;
    public static int sessionFlag;
    public static int screenWidth;
    public static int screenHeight;
    public static int scaleOnRotate;
    public static int opacity;
    public static int mode;
    public static int backgroundMode;
    public static int backgroundType;
    public static int fromCut;
    public static int eraseMode;
    public static int editorMode;
    public static int cropDone;
}
