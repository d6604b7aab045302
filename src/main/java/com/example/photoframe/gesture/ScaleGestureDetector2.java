package com.example.photoframe.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector that hands the touched View to its listener. A gesture begins when a
 * second finger goes down and ends when one of the two lifts. The span, focus and span vector are
 * taken from the first two pointers. The scale factor is the current span over the previous span;
 * the previous state moves to the current event only when onScale returns true, so a listener
 * returning false gets every factor measured from the gesture's start.
 */
public class ScaleGestureDetector2 {

    /**
     * Callbacks of a gesture. onScaleBegin returning false does not start the gesture.
     */
    public static class ScaleGestureListener {
        public boolean onScaleBegin(View view, ScaleGestureDetector2 detector) {
            return true;
        }

        public boolean onScale(View view, ScaleGestureDetector2 detector) {
            return false;
        }

        public void onScaleEnd(View view, ScaleGestureDetector2 detector) {
        }
    }

    private final ScaleGestureListener listener;
    private boolean inProgress;
    private float focusX;
    private float focusY;
    private float currentSpan;
    private float previousSpan;
    private final Vector currentSpanVector = new Vector();

    public ScaleGestureDetector2(ScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // With fewer than two fingers, span, focus and vector keep their last values, so the
        // getters still answer in onScaleEnd after ACTION_UP.
        if (event.getPointerCount() >= 2) {
            currentSpanVector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
            currentSpan = currentSpanVector.length();
            focusX = (event.getX(0) + event.getX(1)) / 2;
            focusY = (event.getY(0) + event.getY(1)) / 2;
        }
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger going down starts a gesture. A third one does not restart
                // it.
                if (!inProgress && event.getPointerCount() == 2) {
                    // The base span is set before onScaleBegin, so the first factor it sees is 1.
                    previousSpan = currentSpan;
                    inProgress = listener.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && listener.onScale(view, this)) {
                    // Only a used factor moves the base. Example: spans 100, 120 and 150 with true
                    // each time give 1.2, then 1.25.
                    previousSpan = currentSpan;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any finger lifting ends the gesture, a third one too, and onScaleEnd is called
                // once.
                if (inProgress) {
                    listener.onScaleEnd(view, this);
                    inProgress = false;
                }
                break;
        }
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getScaleFactor() {
        // A zero base span, with both fingers on one spot, gives 1 instead of a division by zero.
        return previousSpan > 0 ? currentSpan / previousSpan : 1.0f;
    }

    /**
     * A new Vector from the first finger to the second; callers may normalize it.
     */
    public Vector getCurrentSpanVector() {
        // A copy, so normalizing it leaves the detector's own vector unchanged.
        Vector vector = new Vector();
        vector.set(currentSpanVector.x, currentSpanVector.y);
        return vector;
    }
}
