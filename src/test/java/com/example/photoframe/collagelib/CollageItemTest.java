package com.example.photoframe.collagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageItemTest {

    /** A 100 x 200 cell (shaped by EFFECTS[shapeIndex] when it is not negative), photo fitted over it. */
    static CollageItem item(int shapeIndex, int photoWidth, int photoHeight) {
        PointF[] cell = {new PointF(0, 0), new PointF(0, 200), new PointF(100, 200), new PointF(100, 0)};
        Bitmap photo = Bitmap.createBitmap(photoWidth, photoHeight, Bitmap.Config.ARGB_8888);
        // A negative index picks the constructor without a shape; any other index is passed as the
        // shape.
        return shapeIndex < 0
                ? new CollageItem(cell, photo, null, 0, 0, false, 0, false, null, null, 200, 1, false, 100, 200)
                : new CollageItem(cell, photo, null, 0, 0, false, 0, false, null, null, 200, false, shapeIndex, 100, 200);
    }

    static int repeat(CollageItem item, int action) {
        int result = 0;
        // Applies the action until it returns a non-zero result, which the tests use as a limit
        // code. The cap of 200 ends the loop if no limit is reached.
        for (int i = 0; i < 200 && result == 0; i++) {
            result = item.applyAction(action);
        }
        return result;
    }

    @Test
    public void zoomStopsAtFourTimesAndAtTheCoverScale() {
        CollageItem item = item(-1, 100, 100);
        // The starting scale is the lower bound for zoom-out; the upper bound is 4 times it.
        float cover = item.getScale();
        // Action 8 stops with result 1 at the upper bound, action 9 with result 2 at the lower.
        assertEquals(1, repeat(item, 8));
        assertEquals(cover * 4, item.getScale(), 0.001f);
        assertEquals(2, repeat(item, 9));
        assertEquals(cover, item.getScale(), 0.001f);
    }

    @Test
    public void nudgesAreBlockedWhereThePhotoMeetsTheCellEdge() {
        CollageItem item = item(-1, 100, 100);
        // At the start the photo edge meets the cell edge on these sides, so 12 and 13 are refused
        // at once with 5 and 6.
        assertEquals(5, item.applyAction(12));
        assertEquals(6, item.applyAction(13));
        // Action 10 moves until it reports 3. At that point the photo's right edge sits on the
        // cell's right edge at x = 100.
        assertEquals(3, repeat(item, 10));
        RectF shown = new RectF(0, 0, 100, 100);
        item.imageMatrix.mapRect(shown);
        assertEquals(100, shown.right, 0.01f);
    }

    @Test
    public void containsPointFollowsTheTurnedPhotoOfAShapedCell() {
        CollageItem item = item(0, 100, 50);
        // (150, 100) lies outside the 100 x 200 cell yet counts, so the test is on the photo's
        // area, which action 2 turns.
        assertTrue(item.containsPoint(150, 100));
        item.applyAction(2);
        assertTrue(item.containsPoint(50, 190));
        assertFalse(item.containsPoint(150, 100));
    }

    @Test
    public void anItemOfTypeThreeShowsItsPhotoInItsCell() {
        PointF[] cell = {new PointF(0, 0), new PointF(0, 200), new PointF(100, 200), new PointF(100, 0)};
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        CollageItem item = new CollageItem(cell, photo, null, 0, 0, false, 0, false, null, null, 200, 3, false, 100, 200);
        Bitmap shown = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(shown), 100, 200, 0, false, false, false);
        // The centre of the cell shows the red photo when drawn at the full 100 x 200 size.
        assertEquals(Color.RED, shown.getPixel(50, 100));
    }
}
