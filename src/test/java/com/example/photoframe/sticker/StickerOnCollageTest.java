package com.example.photoframe.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.photoframe.collagelib.ShapeCollageActivity;
import com.example.photoframe.collagelib.ShapeCollageActivityTest;
import com.example.photoframe.collagelib.ShapeCollageStickersTest;
import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerOnCollageTest {

    /**
     * The down time equals the event time, and no meta keys are held.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aStickerMovesComesToTheFrontAndScalesAndTurnsByItsHandle() {
        ShapeCollageActivity activity = ShapeCollageActivityTest.open();
        ShapeCollageStickersTest.addStickers(activity, 0, 1);
        ViewGroup container = activity.findViewById(R.id.collage_container);
        // The stickers are children 1 and 2. The one added last is the last child, drawn on top.
        StickerView under = (StickerView) container.getChildAt(1), top = (StickerView) container.getChildAt(2);
        float x = container.getWidth() / 2f, y = container.getHeight() / 2f;
        float[] values = new float[9];
        top.item.getMatrix().getValues(values);
        // values[2] is the matrix's x translation.
        float left = values[2];
        touch(container, MotionEvent.ACTION_DOWN, x, y);
        // The middle of the container hits the top sticker, and a 150-pixel drag must move it by
        // exactly 150.
        touch(container, MotionEvent.ACTION_MOVE, x + 150, y);
        touch(container, MotionEvent.ACTION_UP, x + 150, y);
        top.item.getMatrix().getValues(values);
        assertEquals(left + 150, values[2], 0.01f);

        // With the top sticker dragged away, the middle hits the one below. A tap there makes it
        // the last child.
        touch(container, MotionEvent.ACTION_DOWN, x, y);
        touch(container, MotionEvent.ACTION_UP, x, y);
        assertSame(under, container.getChildAt(2));

        under.item.getMatrix().getValues(values);
        float scale = values[0];
        // The sticker's own point (64, 64) is used as its handle, mapped to container pixels.
        float[] corner = {64, 64};
        under.item.getMatrix().mapPoints(corner);
        touch(container, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        // The handle's offset from the middle, (dx, dy), becomes (-dy, dx) doubled. That is a
        // quarter turn at twice the distance, so the scale doubles and values[3] leaves 0.
        touch(container, MotionEvent.ACTION_MOVE, x - (corner[1] - y) * 2, y + (corner[0] - x) * 2);
        under.item.getMatrix().getValues(values);
        assertEquals(2 * scale, (float) Math.hypot(values[0], values[3]), 0.001f);
        assertNotEquals(0, values[3], 0.01f);
    }
}
