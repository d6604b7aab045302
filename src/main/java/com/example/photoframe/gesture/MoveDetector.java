package com.example.photoframe.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the focus point (the mean of all fingers) moved since the last used event.
 */
public class MoveDetector extends BaseDetector {

    public static class MoveListener {
        /** Returns true when the delta was used, so that the next delta starts from here. */
        public boolean onMove(MoveDetector detector) {
            // The default never uses a delta, so each delta is measured from the gesture's first
            // event.
            return false;
        }
    }

    private final MoveListener listener;

    public MoveDetector(Context context, MoveListener listener) {
        super(context, 1);
        this.listener = listener;
    }

    @Override
    protected boolean dispatch() {
        return listener.onMove(this);
    }

    /** The focus point's move in pixels, x right and y down. */
    public PointF getDelta() {
        PointF from = focus(previousEvent);
        PointF to = focus(currentEvent);
        return new PointF(to.x - from.x, to.y - from.y);
    }

    /**
     * Averages every finger in the event. The count cannot differ between the two events, because
     * BaseDetector restarts when a finger goes down or up.
     */
    private static PointF focus(MotionEvent event) {
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Example: fingers at (0, 0) and (100, 50) give focus (50, 25).
        return new PointF(x / count, y / count);
    }
}
