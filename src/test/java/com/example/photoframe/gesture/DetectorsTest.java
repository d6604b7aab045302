package com.example.photoframe.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetectorsTest {

    /** An event with one finger at (x0, y0) or, given four values, two fingers. */
    public static MotionEvent event(int action, float... xy) {
        // Two values per pointer, with pointer ids equal to their indexes.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, device, edge flags, source and flags are all 0, and both precisions
        // are 1.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * A pointer-down for pointer index 1: the index sits above the action bits.
     */
    public static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void moveDeltaFollowsTheFingerFromTheLastUsedEvent() {
        final PointF[] seen = new PointF[1];
        MoveDetector detector = new MoveDetector(RuntimeEnvironment.getApplication(), new MoveDetector.MoveListener() {
            @Override
            public boolean onMove(MoveDetector d) {
                seen[0] = d.getDelta();
                return true;
            }
        });
        detector.handleTouch(event(MotionEvent.ACTION_DOWN, 10, 10));
        // From (10, 10) to (25, 5) gives a delta of (15, -5).
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 25, 5));
        assertEquals(15f, seen[0].x, 0.01f);
        assertEquals(-5f, seen[0].y, 0.01f);
        // The listener returned true, so this delta is measured from (25, 5), not from (10, 10).
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 30, 5));
        assertEquals(5f, seen[0].x, 0.01f);
        // After the finger lifts, a new gesture starts from its own first event
        detector.handleTouch(event(MotionEvent.ACTION_UP, 30, 5));
        // A move with no down after the lift is not handled.
        assertFalse(detector.handleTouch(event(MotionEvent.ACTION_MOVE, 90, 90)));
    }

    @Test
    public void rotateDeltaIsTheTurnBackFromTheCurrentLine() {
        final float[] seen = new float[1];
        RotateDetector detector = new RotateDetector(RuntimeEnvironment.getApplication(), new RotateDetector.RotateListener() {
            @Override
            public boolean onRotate(RotateDetector d) {
                seen[0] = d.getRotationDelta();
                return true;
            }
        });
        detector.handleTouch(event(MotionEvent.ACTION_DOWN, 0, 0));
        // One finger turns nothing
        assertFalse(detector.handleTouch(event(MotionEvent.ACTION_MOVE, 5, 0)));
        // The line from the first finger to the second starts by pointing right.
        detector.handleTouch(event(SECOND_DOWN, 0, 0, 100, 0));
        // The second finger goes from right of the first to below it: 90 degrees clockwise on screen
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 0, 0, 100));
        assertEquals(-90f, seen[0], 0.01f);
        // Crossing the left side gives the short way round, not a jump of 360
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 0, -100, 1));
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 0, -100, -1));
        assertEquals(-1.15f, seen[0], 0.01f);
    }

    @Test
    public void scaleDeltaIsTheSpanChangeAndAccumulatesWhenNotUsed() {
        final float[] seen = new float[1];
        ScaleDetector detector = new ScaleDetector(RuntimeEnvironment.getApplication(), new ScaleDetector.ScaleListener() {
            @Override
            public boolean onScale(ScaleDetector d) {
                seen[0] = d.getScaleDelta();
                // Returning false leaves the delta unused.
                return false;
            }
        });
        detector.handleTouch(event(MotionEvent.ACTION_DOWN, 0, 0));
        // The span from (0, 0) to (30, 40) is 50.
        detector.handleTouch(event(SECOND_DOWN, 0, 0, 30, 40));
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 0, 60, 80));
        // The span grows to 100, so the delta is 100 - 50 = 50.
        assertEquals(50f, seen[0], 0.01f);
        // The listener did not use it, so the next delta is still measured from the 50 px span
        detector.handleTouch(event(MotionEvent.ACTION_MOVE, 0, 0, 0, 20));
        // 20 - 50 = -30. Measured from the 100 px span it would be -80.
        assertEquals(-30f, seen[0], 0.01f);
    }
}
