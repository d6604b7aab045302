package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.photoframe.state.AppState;
import com.example.photoframe.view.CropView;
import com.pic.master.cuttlefish.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics makes getPixel return what was really drawn. The fixed 1000dp square sets the
 * layout size that the touch coordinates below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1000dp-h1000dp")
public class CutActivityTest {

    // A square photo is shown 714 pixels a side on this 1000x1000 screen
    private CutActivity open(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // AppState is static and outlives each test, so every field the screen reads is set here
        // rather than left over from an earlier test.
        AppState.selectedBitmap = photo;
        AppState.imageUri = null;
        AppState.rotationStep = 0;
        AppState.scaleOnRotate = 0;
        return Robolectric.buildActivity(CutActivity.class).setup().get();
    }

    // A photo handed over by its URI instead of as a bitmap
    private CutActivity openUri(File file) {
        // With no bitmap given, the screen has to decode the photo from imageUri.
        AppState.selectedBitmap = null;
        AppState.imageUri = Uri.fromFile(file);
        AppState.rotationStep = 0;
        AppState.scaleOnRotate = 0;
        return Robolectric.buildActivity(CutActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears the file URI so a later test that hands over a bitmap does not also find a stale
        // URI.
        AppState.imageUri = null;
    }

    private static ViewGroup cropIt(CutActivity activity) {
        return activity.findViewById(R.id.crop_it);
    }

    private static void trace(CutActivity activity, int... xy) {
        // The crop view is taken as the last child of crop_it. Touches go to it directly, so the
        // coordinates are in its own frame.
        View cropView = cropIt(activity).getChildAt(cropIt(activity).getChildCount() - 1);
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is a DOWN and every later pair a MOVE, and no UP is sent. Eight
            // numbers give one DOWN and three MOVEs.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
    }

    @Test
    public void traceAndDoneGiveACutOutTransparentOutsideTheTrace() {
        CutActivity activity = open(100, 100);
        // A square from 400 to 700 on each side, inside the 714-pixel photo.
        trace(activity, 400, 100, 700, 100, 700, 700, 400, 700);
        activity.findViewById(R.id.done).performClick();
        Bitmap cut = AppState.selectedBitmap;
        // The centre of the traced square keeps the photo's opaque blue.
        assertTrue(Color.alpha(cut.getPixel(550, 400)) > 250);
        // With the path started at (0,0) this point lay in a wedge from the corner
        assertEquals(0, Color.alpha(cut.getPixel(250, 250)));
        assertEquals(ImageEditorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneWithoutATraceAsksForOne() {
        CutActivity activity = open(100, 100);
        activity.findViewById(R.id.done).performClick();
        // The snackbar only appears once the main looper has run its posted work.
        ShadowLooper.idleMainLooper();
        TextView message = activity.findViewById(R.id.snackbar_text);
        assertEquals("Please Crop it", message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetClearsTheTraceAndShowsOnePicture() {
        CutActivity activity = open(100, 100);
        trace(activity, 400, 100, 700, 100, 700, 700);
        activity.findViewById(R.id.reset).performClick();
        // The points list is static. Reset must empty it, or the next trace would carry on the old
        // path.
        assertEquals(0, CropView.points.size());
        assertEquals(1, cropIt(activity).getChildCount());
    }

    @Test
    public void rotateTurnsThePhotoAQuarterEachTap() {
        // A photo that is not square makes the width and height swap visible.
        CutActivity activity = open(200, 100);
        int width = cropIt(activity).getLayoutParams().width;
        int height = cropIt(activity).getLayoutParams().height;
        // Odd taps swap width and height, and even taps swap them back. After four taps the frame
        // is at its first size again.
        for (int tap = 1; tap <= 4; tap++) {
            activity.findViewById(R.id.rotate).performClick();
            boolean quarter = tap % 2 == 1;
            assertEquals(quarter ? height : width, cropIt(activity).getLayoutParams().width);
            assertEquals(quarter ? width : height, cropIt(activity).getLayoutParams().height);
        }
        // Turning replaces the shown picture rather than stacking another on it.
        assertEquals(1, cropIt(activity).getChildCount());
    }

    @Test
    public void aLargePhotoFromItsUriIsDecodedScaledDown() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(3000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        openUri(file);
        // Nine million pixels are decoded at a sample size of 2
        assertEquals(1500, AppState.selectedBitmap.getWidth());
        assertEquals(1500, AppState.selectedBitmap.getHeight());
    }

    @Test
    public void aPhotoUriThatCannotBeReadLeavesNothingToCrop() {
        CutActivity activity = openUri(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg"));
        assertNull(AppState.selectedBitmap);
        // With nothing decoded, the crop area is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl1).getVisibility());
    }

    @Test
    public void closeAsksAndGoesToTheDashboard() {
        CutActivity activity = open(100, 100);
        activity.findViewById(R.id.llClose).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
