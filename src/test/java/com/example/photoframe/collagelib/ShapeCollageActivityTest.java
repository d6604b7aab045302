package com.example.photoframe.collagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.example.photoframe.activity.Dashboard;
import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Native graphics are needed so saved PNGs and drawn views hold real pixels for getPixel checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeCollageActivityTest {

    /** Opens the collage as the Dashboard's Collage button does. */
    public static ShapeCollageActivity open() {
        // Opening through the Dashboard button gives the collage the same intent extras as in the
        // app.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.btnCollage).performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(ShapeCollageActivity.class, started).setup().get();
    }

    static Uri photo(int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // PNG ignores the quality value and is lossless, so the saved photo keeps exactly the
        // colour it was erased with.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static void tap(ShapeCollageActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are in collageView's own space, the same space as item.bounds.
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Selects the cell at its centre and fills it from the gallery through the Photo button. */
    static void fill(ShapeCollageActivity activity, int cell, Uri photo) {
        CollageItem item = activity.items.get(cell);
        // A down and up with no move in between is a tap that selects the cell. The Photo button
        // acts on the selected cell.
        tap(activity, MotionEvent.ACTION_DOWN, item.bounds.centerX(), item.bounds.centerY());
        tap(activity, MotionEvent.ACTION_UP, item.bounds.centerX(), item.bounds.centerY());
        activity.findViewById(R.id.collage_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the photo URI as if the gallery pick succeeded.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    static void choose(ShapeCollageActivity activity, int tab, int position) {
        activity.findViewById(tab).performClick();
        ((ViewGroup) activity.findViewById(R.id.collage_strip)).getChildAt(position).performClick();
    }

    public static Bitmap save(ShapeCollageActivity activity) throws Exception {
        activity.findViewById(R.id.collage_save).performClick();
        // Exactly one file is expected. listFiles returns null if the folder was never created,
        // and that fails here too.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Cuttlefish").listFiles();
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void templateGivesItsCells() {
        ShapeCollageActivity activity = open();
        // Template 11 has nine cells and template 1 has two.
        choose(activity, R.id.collage_layouts, 11);
        assertEquals(9, activity.items.size());
        choose(activity, R.id.collage_layouts, 1);
        assertEquals(2, activity.items.size());
    }

    @Test
    public void savedCollageShowsThePhotosInsideTheShapes() throws Exception {
        ShapeCollageActivity activity = open();
        choose(activity, R.id.collage_layouts, 1);
        // EFFECTS[0], a triangle with its point up: the cells' top corners stay empty
        choose(activity, R.id.collage_shapes, 1);
        // Photos of opposite orientation: red fills the left cell and blue the right.
        fill(activity, 0, photo(Color.RED, 300, 500));
        fill(activity, 1, photo(Color.BLUE, 500, 300));
        Bitmap saved = save(activity);
        int w = saved.getWidth(), h = saved.getHeight();
        // Quarter and three-quarter width at mid height fall inside each triangle. The top corners
        // (5 px in) fall outside and stay white.
        assertEquals(Color.RED, saved.getPixel(w / 4, h / 2));
        assertEquals(Color.BLUE, saved.getPixel(w * 3 / 4, h / 2));
        assertEquals(Color.WHITE, saved.getPixel(5, 5));
        assertEquals(Color.WHITE, saved.getPixel(w - 5, 5));
    }

    @Test
    public void fingersMoveZoomAndTurnThePhoto() throws Exception {
        ShapeCollageActivity activity = open();
        choose(activity, R.id.collage_layouts, 0);
        fill(activity, 0, photo(Color.RED, 900, 300));
        CollageItem item = activity.items.get(0);
        float[] before = new float[9], after = new float[9];
        item.getMatrixValues(before);
        float x = item.bounds.centerX(), y = item.bounds.centerY();
        tap(activity, MotionEvent.ACTION_DOWN, x, y);
        tap(activity, MotionEvent.ACTION_MOVE, x + 40, y);
        tap(activity, MotionEvent.ACTION_UP, x + 40, y);
        item.getMatrixValues(after);
        // A one-finger drag of 40 px shifts the x translation by 40.
        assertEquals(before[2] + 40, after[2], 0.5f);

        float scale = item.getScale();
        long now = SystemClock.uptimeMillis();
        // The second pointer gets id 1. POINTER_DOWN carries its index shifted into the action
        // bits.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x - 20;
        at[0].y = y;
        at[1].x = x + 20;
        at[1].y = y;
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The fingers go from 40 apart on a level line to (x-40, y) and (x+40, y+40). That is
        // about 89.4 apart, 2.2 times wider, at a 26.6 degree slant. So scale must grow past 1.5
        // times and a turn appear.
        at[0].x = x - 40;
        at[1].x = x + 40;
        at[1].y = y + 40;
        activity.collageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertTrue(item.getScale() > scale * 1.5f);
        assertNotEquals(0, item.getRotationDegrees(item.imageMatrix), 0.5f);
    }

    @Test
    public void aPanelThatResizesTheCollageKeepsThePhotosMoveZoomAndTurn() throws Exception {
        ShapeCollageActivity activity = open();
        choose(activity, R.id.collage_layouts, 0);
        fill(activity, 0, photo(Color.RED, 900, 300));
        CollageItem item = activity.items.get(0);
        float x = item.bounds.centerX(), y = item.bounds.centerY();
        tap(activity, MotionEvent.ACTION_DOWN, x, y);
        tap(activity, MotionEvent.ACTION_MOVE, x + 45, y);
        tap(activity, MotionEvent.ACTION_UP, x + 45, y);
        // Adjust 8 zooms by 1.05 and 7 turns by -10 degrees, as the step-button test shows.
        choose(activity, R.id.collage_adjust, 8);
        choose(activity, R.id.collage_adjust, 7);
        float scale = item.getScale(), height = item.bounds.height();
        activity.findViewById(R.id.collage_spacing).performClick();
        // The spacing panel resizes the collage through posted work, so the looper must run before
        // the cell is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Read from the list again, as the resize may rebuild the items.
        item = activity.items.get(0);
        assertNotEquals(height, item.bounds.height(), 0.5f);
        // the same zoom and turn, and the move scaled with the cell
        assertEquals(-10, item.getRotationDegrees(item.imageMatrix), 0.5f);
        // Zoom and offset scale with the cell height. If it went from 600 to 540, the 45 px move
        // would become 40.5.
        assertEquals(scale * item.bounds.height() / height, item.getScale(), 0.01f);
        assertEquals(45 * item.bounds.height() / height, item.getTransformedCenter()[0] - item.bounds.centerX(), 0.5f);
    }

    @Test
    public void stepButtonsZoomTurnAndReportLimits() throws Exception {
        ShapeCollageActivity activity = open();
        choose(activity, R.id.collage_layouts, 0);
        fill(activity, 0, photo(Color.RED, 100, 1000));
        CollageItem item = activity.items.get(0);
        float scale = item.getScale();
        choose(activity, R.id.collage_adjust, 8);
        // One zoom step is a factor of 1.05 on the current scale.
        assertEquals(scale * 1.05f, item.getScale(), 0.001f);
        choose(activity, R.id.collage_adjust, 7);
        assertEquals(-10, item.getRotationDegrees(item.imageMatrix), 0.5f);
        // the photo covers the cell's width exactly, so it cannot go right
        choose(activity, R.id.collage_adjust, 0);
        choose(activity, R.id.collage_adjust, 1);
        choose(activity, R.id.collage_adjust, 11);
        // The step that hits a limit reports it with a toast instead of moving.
        assertEquals(activity.getString(R.string.collage_limit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spacingAndCornersReshapeTheCells() throws Exception {
        ShapeCollageActivity activity = open();
        choose(activity, R.id.collage_layouts, 0);
        fill(activity, 0, photo(Color.RED, 400, 400));
        float width = activity.items.get(0).bounds.width();
        activity.findViewById(R.id.collage_spacing).performClick();
        ((SeekBar) activity.findViewById(R.id.collage_spacing_seek)).setProgress(10);
        assertEquals(width - 40, activity.items.get(0).bounds.width(), 0.5f);
        ((SeekBar) activity.findViewById(R.id.collage_corner_seek)).setProgress(60);
        Bitmap saved = save(activity);
        // With corner rounding 60 the point (28, 28) falls in the rounded-off corner and shows the
        // white background. Top middle still shows the photo.
        assertEquals(Color.WHITE, saved.getPixel(28, 28));
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, 30));
    }

    @Test
    public void freeModeShowsWholePhotosWithHandlesThatZoom() throws Exception {
        ShapeCollageActivity activity = open();
        choose(activity, R.id.collage_layouts, 0);
        fill(activity, 0, photo(Color.RED, 400, 400));
        // Free mode draws the whole photo, so its centre is red, and gives it handles.
        activity.findViewById(R.id.collage_free).performClick();
        CollageItem item = activity.items.get(0);
        Bitmap shown = Bitmap.createBitmap(activity.collageView.getWidth(), activity.collageView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.collageView.draw(new android.graphics.Canvas(shown));
        float[] centre = item.getTransformedCenter().clone();
        assertEquals(Color.RED, shown.getPixel((int) centre[0], (int) centre[1]));
        // The handle corner is in photo coordinates, so it is mapped through imageMatrix to screen
        // space before the drag.
        float[] corner = {item.handleBounds.right, item.handleBounds.bottom};
        item.imageMatrix.mapPoints(corner);
        float scale = item.getScale();
        tap(activity, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        // Moving the handle to 1.5 times its distance from the centre should scale the photo by
        // 1.5.
        tap(activity, MotionEvent.ACTION_MOVE, centre[0] + (corner[0] - centre[0]) * 1.5f, centre[1] + (corner[1] - centre[1]) * 1.5f);
        assertEquals(scale * 1.5f, item.getScale(), 0.01f);
    }
}
