package com.example.photoframe.cropimages;

import static com.example.photoframe.gesture.DetectorsTest.event;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

    /**
     * Down, one move and up make one complete drag.
     */
    static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, fromX, fromY));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, toX, toY));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, toX, toY));
    }

    @Test
    public void loadsThePictureScaledDownAndDraggingMovesTheCropInPictureCoordinates() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen's longer side is 470 px, so the picture is loaded at a quarter: 250x150
        CropImageView view = new CropImageView(context, file.getPath(), 1080, 1920, null, 0);
        // 1000 / 4 = 250 and 600 / 4 = 150.
        assertEquals(4, view.sampleSize);
        assertEquals(250, view.bitmap.getWidth());
        // Positions are in full-picture pixels, so the first crop window covers the whole 1000x600
        // picture.
        assertEquals(1000, view.getRightPos());
        assertEquals(600, view.getBottomPos());

        // On screen the picture starts at (36, 36) and is 4.032 times the loaded size
        float scale = 4.032f;
        // Moving the top-left corner by (100, 50) loaded pixels moves it by (400, 200) picture
        // pixels, because the sample size is 4.
        drag(view, 36, 36, 36 + 100 * scale, 36 + 50 * scale);
        assertEquals(400, view.getLeftPos());
        assertEquals(200, view.getTopPos());
        // A height between the window's top and bottom, so the drag grabs a side edge and not a
        // corner.
        float middle = 36 + 25 * scale + (36 + 150 * scale - 36 - 25 * scale) / 2;
        // The right edge moves 50 loaded pixels left, which is 200 picture pixels: 1000 becomes
        // 800. The left edge stays where it was.
        drag(view, 36 + 250 * scale, middle, 36 + 200 * scale, middle);
        assertEquals(800, view.getRightPos());
        assertEquals(400, view.getLeftPos());

        // The whole window moves, and stops at the picture's edges: it already touches the bottom
        drag(view, 36 + 150 * scale, middle, 36 + 400 * scale, middle + 100 * scale);
        // The window keeps its width of 400. Its right edge stops at 1000, so its left edge stops
        // at 600.
        assertEquals(600, view.getLeftPos());
        assertEquals(1000, view.getRightPos());
        assertEquals(200, view.getTopPos());
        assertEquals(600, view.getBottomPos());
    }

    @Test
    public void aPictureThatCannotBeLoadedStillDrawsAndTakesTouches() {
        Context context = RuntimeEnvironment.getApplication();
        File missing = new File(context.getCacheDir(), "missing.png");
        CropImageView view = new CropImageView(context, missing.getPath(), 1080, 1920, null, 0);
        // Drawing without a loaded picture must not throw.
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        drag(view, 36, 36, 100, 100);
        // With no picture the crop window is an empty one at the picture's origin
        assertEquals(0, view.getLeftPos());
        assertEquals(0, view.getRightPos());
        assertEquals(0, view.getBottomPos());
    }
}
