package com.example.photoframe.touchimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.example.photoframe.activity.Dashboard;
import com.example.photoframe.activity.MyCreationActivity;
import com.pic.master.cuttlefish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeBlurActivityTest {
    Bitmap photo;
    ShapeBlurActivity screen;

    /** Opens the screen from the Dashboard and picks a 400x400 checkerboard of 1-pixel squares, which blurs grey. */
    @Before
    public void pickPhoto() throws Exception {
        int[] pixels = new int[400 * 400];
        for (int i = 0; i < pixels.length; i++) {
            // i % 400 is x and i / 400 is y. Every neighbour of a pixel has the other colour, so
            // any blur turns the pattern grey.
            pixels[i] = (i % 400 + i / 400) % 2 == 0 ? Color.BLACK : Color.WHITE;
        }
        photo = Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        dashboard.findViewById(R.id.btnShapeBlur).performClick();
        // The screen is built from the intent the Dashboard started, so it gets whatever that
        // intent carries.
        screen = Robolectric.buildActivity(ShapeBlurActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // On opening, the screen asks for a photo with ACTION_PICK.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The answer points at the checkerboard saved above.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    boolean isSharp(Bitmap picture, int x, int y) {
        // Sharp means the red value is within 48 of the photo's. Blurred grey is far from both
        // black at 0 and white at 255, so it fails.
        return Math.abs(Color.red(picture.getPixel(x, y)) - Color.red(photo.getPixel(x, y))) < 48;
    }

    /** The square: the first shape of the category listed first. */
    void chooseSquare() {
        ((RecyclerView) screen.findViewById(R.id.rvShapeBlurCategory)).getChildAt(0).performClick();
        // Runs the main thread's pending work so the shape list is filled before its first child
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.findViewById(R.id.rvShapeBlurShape)).getChildAt(0).performClick();
    }

    /** Sends a touch to the blur view, with each finger given in photo pixels. */
    void touch(int action, float... photoPoints) {
        // A copy is mapped, so the caller's array is not changed by mapPoints.
        float[] points = photoPoints.clone();
        // Converts photo pixels to view pixels through the matrix the image is drawn with.
        ShapeBlurActivity.blurView.getImageMatrix().mapPoints(points);
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids run 0, 1, … in the order the points are given, so a pointer's index
            // equals its id.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        ShapeBlurActivity.blurView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void thePickedPhotoIsShownAndBlurred() {
        ShapeBlurView view = ShapeBlurActivity.blurView;
        // The view shows the very alternateBitmap instance, not a copy of it.
        assertSame(ShapeBlurActivity.alternateBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertTrue(isSharp(view.getPicture(), 200, 200));
        // defaultBitmap is the blurred version, so its middle is grey.
        assertFalse(isSharp(ShapeBlurActivity.defaultBitmap, 200, 200));
    }

    @Test
    public void aChosenShapeShowsThePhotoSharpInsideAndBlurredOutside() {
        chooseSquare();

        // The category listed first is number 1, not 0.
        assertEquals(1, ShapeBlurActivity.currentCategory);
        Bitmap picture = ShapeBlurActivity.blurView.getPicture();
        assertTrue(isSharp(picture, 200, 200));
        // The square spans 120..280, so (20, 20) lies outside it.
        assertFalse(isSharp(picture, 20, 20));
    }

    @Test
    public void aSecondTapOnTheShapeSwapsSharpAndBlurred() {
        chooseSquare();
        ((RecyclerView) screen.findViewById(R.id.rvShapeBlurShape)).getChildAt(0).performClick();

        Bitmap picture = ShapeBlurActivity.blurView.getPicture();
        assertFalse(isSharp(picture, 200, 200));
        assertTrue(isSharp(picture, 20, 20));
    }

    @Test
    public void fingersMoveScaleAndTurnTheShape() {
        chooseSquare();
        // The square is 160 pixels wide around the middle: dragging it 100 to the right
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 300, 200);
        Bitmap moved = ShapeBlurActivity.blurView.getPicture();
        assertFalse(isSharp(moved, 200, 200));
        // The square now spans 220..380, so the old middle is outside it and 350 is inside.
        assertTrue(isSharp(moved, 350, 200));

        // A second finger at 50 pixels, spread to 100: the square doubles to 320
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 200, 350, 200);
        touch(MotionEvent.ACTION_MOVE, 300, 200, 400, 200);
        // At 160 wide (220..380 by 120..280), the point (165, 65) is outside. It is inside only
        // once the square has grown.
        assertTrue(isSharp(ShapeBlurActivity.blurView.getPicture(), 165, 65));

        // Turning the fingers by 45 degrees turns the square's corner away from there
        touch(MotionEvent.ACTION_MOVE, 300, 200, 370.71f, 270.71f);
        Bitmap turned = ShapeBlurActivity.blurView.getPicture();
        assertFalse(isSharp(turned, 165, 65));
        // Turned 45°, the square points a vertex upward, so (300, 60) above its middle is now
        // inside.
        assertTrue(isSharp(turned, 300, 60));
    }

    @Test
    public void savingPutsThePictureInMyCreations() {
        chooseSquare();

        screen.findViewById(R.id.btnShapeBlurSave).performClick();

        // Saving must open MyCreationActivity.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // imagePaths is filled when MyCreationActivity is set up.
        Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(1, MyCreationActivity.imagePaths.size());
        File saved = new File(MyCreationActivity.imagePaths.get(0));
        // The file goes into the Cuttlefish folder at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Cuttlefish"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved file keeps the shape: sharp inside and blurred outside.
        assertTrue(isSharp(picture, 200, 200));
        assertFalse(isSharp(picture, 20, 20));
    }
}
