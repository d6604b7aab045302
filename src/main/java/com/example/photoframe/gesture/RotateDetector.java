package com.example.photoframe.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how the line between the first two fingers turned since the last used event.
 */
public class RotateDetector extends BaseDetector {

    public static class RotateListener {
        /** Returns true when the delta was used, so that the next delta starts from here. */
        public boolean onRotate(RotateDetector detector) {
            return false;
        }
    }

    private final RotateListener listener;

    public RotateDetector(Context context, RotateListener listener) {
        super(context, 2);
        this.listener = listener;
    }

    @Override
    protected boolean dispatch() {
        return listener.onRotate(this);
    }

    /**
     * Degrees from the current line back to the previous one, in (-180, 180]: a clockwise turn
     * of the fingers on the screen gives a negative delta.
     */
    public float getRotationDelta() {
        // Example: a previous line at 170 degrees and a current one at -170 give 340, wrapped to
        // -20, a small clockwise turn.
        double delta = Math.toDegrees(angle(previousEvent) - angle(currentEvent));
        while (delta > 180) delta -= 360;
        while (delta <= -180) delta += 360;
        return (float) delta;
    }

    /**
     * Angle of the line from finger 0 to finger 1. It needs two pointers, which BaseDetector
     * ensures before dispatching.
     */
    private static double angle(MotionEvent event) {
        return Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
