package com.example.photoframe.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Shared event handling of the three detectors: keeps the previous and the current event of a
 * gesture with enough fingers, and measures each delta between them. When the listener reports
 * the delta as used, the next one is measured from the current event; otherwise it accumulates.
 * A finger going down or up starts the measurement again, so a changed finger count gives no jump.
 * The context is not needed for this.
 */
abstract class BaseDetector {
    protected MotionEvent previousEvent;
    protected MotionEvent currentEvent;
    private final int pointers;

    BaseDetector(Context context, int pointers) {
        this.pointers = pointers;
    }

    /** Tells the listener about the delta from the previous event; true when it was used. */
    protected abstract boolean dispatch();

    public boolean handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // Only a move that has a start event and enough fingers is measured. Any other event ends
        // the measurement and may start a new one.
        if (action == MotionEvent.ACTION_MOVE && previousEvent != null && event.getPointerCount() >= pointers) {
            currentEvent = MotionEvent.obtain(event);
            boolean used = dispatch();
            if (used) {
                // The current copy takes the place of the previous one, so the next delta is
                // measured from here.
                previousEvent.recycle();
                previousEvent = currentEvent;
            } else {
                // The unused copy is recycled and previousEvent stays, so the deltas keep adding
                // up from the old start.
                currentEvent.recycle();
            }
            currentEvent = null;
            return used;
        }
        reset();
        // Up, cancel and pointer-up leave no start event, so the next down or move begins afresh.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                && action != MotionEvent.ACTION_POINTER_UP && event.getPointerCount() >= pointers) {
            previousEvent = MotionEvent.obtain(event);
        }
        return false;
    }

    private void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
    }
}
