package com.example.photoframe.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleGestureDetector2Test {

    /** Records the factor and the turn from the first span vector at each onScale. */
    static class Recorder extends ScaleGestureDetector2.ScaleGestureListener {
        final boolean consume;
        Vector start;
        final List<Float> factors = new ArrayList<>();
        final List<Float> angles = new ArrayList<>();
        boolean ended;

        Recorder(boolean consume) {
            this.consume = consume;
        }

        @Override
        public boolean onScaleBegin(View v, ScaleGestureDetector2 d) {
            // Every angle is measured from the span vector at the start of the gesture.
            start = d.getCurrentSpanVector();
            return true;
        }

        @Override
        public boolean onScale(View v, ScaleGestureDetector2 d) {
            factors.add(d.getScaleFactor());
            angles.add(Vector.angleBetween(start, d.getCurrentSpanVector()));
            // The return value decides whether the next factor is measured from this event or from
            // the start.
            return consume;
        }

        @Override
        public void onScaleEnd(View v, ScaleGestureDetector2 d) {
            ended = true;
        }
    }

    /**
     * A pointer-up for the finger at index 1.
     */
    private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /** Fingers 100 apart spread to 150 then 200 while the pair turns a quarter. */
    private static Recorder pinch(boolean consume) {
        View view = new View(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder(consume);
        ScaleGestureDetector2 detector = new ScaleGestureDetector2(recorder);
        detector.onTouchEvent(view, DetectorsTest.event(MotionEvent.ACTION_DOWN, 100, 100));
        // One finger does not start a scale gesture.
        assertFalse(detector.isInProgress());
        detector.onTouchEvent(view, DetectorsTest.event(DetectorsTest.SECOND_DOWN, 100, 100, 200, 100));
        // The gesture begins when the second finger lands, 100 px from the first.
        assertTrue(detector.isInProgress());
        // The span becomes 150, so the factor from 100 is 1.5.
        detector.onTouchEvent(view, DetectorsTest.event(MotionEvent.ACTION_MOVE, 100, 100, 250, 100));
        // The span vector is now (0, 200): length 200, a quarter turn from (100, 0).
        detector.onTouchEvent(view, DetectorsTest.event(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        // The focus is the midpoint of (100, 100) and (100, 300).
        assertEquals(100, detector.getFocusX(), 0.01f);
        assertEquals(200, detector.getFocusY(), 0.01f);
        // Lifting the second finger ends the gesture and calls onScaleEnd.
        detector.onTouchEvent(view, DetectorsTest.event(SECOND_UP, 100, 100, 100, 300));
        assertFalse(detector.isInProgress());
        assertTrue(recorder.ended);
        return recorder;
    }

    @Test
    public void unconsumedScaleIsMeasuredFromTheGestureStart() {
        Recorder r = pinch(false);
        assertEquals(1.5f, r.factors.get(0), 0.001f);
        // The reference stays at the starting span of 100, so 200 / 100 = 2.
        assertEquals(2.0f, r.factors.get(1), 0.001f);
        assertEquals(0f, r.angles.get(0), 0.01f);
        assertEquals(90f, r.angles.get(1), 0.01f);
    }

    @Test
    public void consumedScaleIsMeasuredFromTheLastEvent() {
        Recorder r = pinch(true);
        assertEquals(1.5f, r.factors.get(0), 0.001f);
        // The reference moved to the 150 span, so the factor is 200 / 150.
        assertEquals(200f / 150f, r.factors.get(1), 0.001f);
    }
}
