package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.example.photoframe.state.AppState;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.pic.master.cuttlefish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorActivityTest {

    private Bitmap red;

    @Before
    public void setUp() {
        // A fresh all-red bitmap for each test, so any erased pixel reads as transparent.
        red = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The editor's statics are all reset, because they live on between tests.
        AppState.selectedBitmap = red;
        AppState.photoBitmap = null;
        AppState.backImageBitmap = null;
        AppState.eraseMode = 1;
        PhotoFrameUtils.eraseRequested = 0;
        PhotoFrameUtils.backPressedFlag = 0;
        // Frame by default. The Echo tests below switch this before opening the editor.
        PhotoFrameUtils.menuSelection = Dashboard.FEATURE_FRAME;
    }

    private ImageEditorActivity open() {
        return Robolectric.buildActivity(ImageEditorActivity.class).setup().get();
    }

    private static void touchCentre(ImageEditorActivity activity) {
        View view = activity.findViewById(R.id.imgEditor);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // A DOWN then an UP at one spot: a single erase touch with no drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Intent done(ImageEditorActivity activity) {
        activity.findViewById(R.id.btnDone).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eraseMakesOnlyTheTouchedPixelsTransparent() {
        ImageEditorActivity activity = open();
        touchCentre(activity);
        done(activity);
        // The touched centre is transparent while a corner stays red.
        assertEquals(Color.TRANSPARENT, AppState.backImageBitmap.getPixel(100, 100));
        assertEquals(Color.RED, AppState.backImageBitmap.getPixel(5, 5));
        // The received bitmap itself is left red, so the erase works on a copy.
        assertEquals(Color.RED, red.getPixel(100, 100));
    }

    @Test
    public void restoreBringsBackTheReceivedPicture() {
        ImageEditorActivity activity = open();
        touchCentre(activity);
        // Restore runs after the erase and before Done, so Done hands over the unerased picture.
        activity.findViewById(R.id.btnRestore).performClick();
        done(activity);
        assertEquals(Color.RED, AppState.backImageBitmap.getPixel(100, 100));
    }

    @Test
    public void doneOpensColorsViewWithTheBackImageForFrame() {
        Intent intent = done(open());
        assertEquals(ColorsView.class.getName(), intent.getComponent().getClassName());
        assertEquals(200, AppState.backImageBitmap.getWidth());
    }

    @Test
    public void doneOpensEchoWithThePhotoForEcho() {
        PhotoFrameUtils.menuSelection = Dashboard.FEATURE_ECHO;
        Intent intent = done(open());
        assertEquals(Echo.class.getName(), intent.getComponent().getClassName());
        // Reached from the dashboard path, Echo is started without CLEAR_TOP.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertNotNull(AppState.photoBitmap);
    }

    @Test
    public void openedFromEchoEraseDoneReturnsToEchoWithTheEditedPicture() {
        PhotoFrameUtils.menuSelection = Dashboard.FEATURE_ECHO;
        // As Echo's erase sends it: an erase request with the photo in photoBitmap rather than
        // selectedBitmap.
        PhotoFrameUtils.eraseRequested = 1;
        AppState.selectedBitmap = null;
        AppState.photoBitmap = red;
        ImageEditorActivity activity = open();
        touchCentre(activity);
        Intent intent = done(activity);
        assertEquals(Echo.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TOP goes back to the Echo already open instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The edited picture comes back through photoBitmap.
        assertEquals(Color.TRANSPARENT, AppState.photoBitmap.getPixel(100, 100));
    }
}
