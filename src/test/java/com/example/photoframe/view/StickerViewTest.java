package com.example.photoframe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    StickerView sticker;
    int removed, selected;

    @Before
    public void setUp() {
        sticker = new StickerView(RuntimeEnvironment.getApplication());
        // A 20x20 picture in a 200x200 view starts centred, at 90..110.
        sticker.layout(0, 0, 200, 200);
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        sticker.setBitmap(red);
        sticker.setOperationListener(new StickerView.OperationListener() {
            public void onRemove() { removed++; }
            public void onSelect(StickerView v) { selected++; }
            public void onBringToFront(StickerView v) { }
        });
    }

    boolean touch(int action, float x, float y) {
        return sticker.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    boolean redAt(int x, int y) {
        // Editing is switched off so the handles are not drawn over the picture. This leaves the
        // sticker out of edit mode.
        sticker.setInEdit(false);
        Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(shot));
        return shot.getPixel(x, y) == Color.RED;
    }

    @Test
    public void aTouchOnThePictureSelectsAndDragsIt() {
        // Off the picture (centred at 90..110) the touch goes to the views below
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
        // True means the sticker took the touch.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 100, 100));
        touch(MotionEvent.ACTION_MOVE, 150, 130);
        touch(MotionEvent.ACTION_UP, 150, 130);
        assertEquals(1, selected);
        assertTrue(redAt(150, 130));
        // After a drag of (50, 30), the picture spans 140..160 by 120..140, so (100, 100) is now
        // outside.
        assertFalse(redAt(100, 100));
    }

    @Test
    public void theCornerHandleScalesItAboutItsCentre() {
        sticker.setInEdit(true);
        assertFalse(redAt(85, 100));
        // Set again because the check above switched editing off.
        sticker.setInEdit(true);
        // (110, 110) is the bottom-right corner of the picture, where the scale handle is.
        touch(MotionEvent.ACTION_DOWN, 110, 110);
        touch(MotionEvent.ACTION_MOVE, 120, 120);
        touch(MotionEvent.ACTION_UP, 120, 120);
        // Twice as far from the centre: now 80..120
        assertTrue(redAt(85, 100));
        assertTrue(redAt(100, 100));
        // 125 lies beyond 120, so the picture has not grown further.
        assertFalse(redAt(125, 100));
    }

    @Test
    public void theDeleteHandleRemovesItOnlyWhileEditing() {
        // (90, 90) is the top-left corner. Out of edit mode, a touch there removes nothing.
        touch(MotionEvent.ACTION_DOWN, 90, 90);
        touch(MotionEvent.ACTION_UP, 90, 90);
        assertEquals(0, removed);
        sticker.setInEdit(true);
        touch(MotionEvent.ACTION_DOWN, 90, 90);
        // Removal happens on the down event alone.
        assertEquals(1, removed);
    }
}
