package com.example.photoframe.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how much the distance between the first two fingers grew since the last used event.
 */
public class ScaleDetector extends BaseDetector {

    public static class ScaleListener {
        /** Returns true when the delta was used, so that the next delta starts from here. */
        public boolean onScale(ScaleDetector detector) {
            return false;
        }
    }

    private final ScaleListener listener;

    public ScaleDetector(Context context, ScaleListener listener) {
        super(context, 2);
        this.listener = listener;
    }

    @Override
    protected boolean dispatch() {
        return listener.onScale(this);
    }

    /** The change of the fingers' span in pixels: positive when they spread, negative when they pinch. */
    public float getScaleDelta() {
        // Example: a span of 100 then 130 gives 30. It is measured from the last used event, not
        // the last frame.
        return span(currentEvent) - span(previousEvent);
    }

    private static float span(MotionEvent event) {
        // Only the first two pointers count, and further fingers are ignored.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}
