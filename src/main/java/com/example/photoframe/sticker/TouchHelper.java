/*
 * Stores a callback and two pointer ids, both -1 meaning no pointer is tracked. handleTouch reads
 * the masked action and always returns true, consuming every event passed to it.
 */
package com.example.photoframe.sticker;

import android.view.MotionEvent;

public class TouchHelper {
    public interface Callback {
    }

    private int primaryPointerId;
    private int secondaryPointerId;
    private TouchHelper.Callback callback;

    public TouchHelper(TouchHelper.Callback callback) {
        this.callback = callback;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
    }

    public boolean handleTouch(MotionEvent event) {
        event.getActionMasked();
        return true;
    }
}
