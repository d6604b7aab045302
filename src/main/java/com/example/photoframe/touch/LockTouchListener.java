package com.example.photoframe.touch;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.pic.master.cuttlefish.R;

/**
 * Set on the layer over the Frame editor's picture while the cut-out and the stickers are locked:
 * it takes every touch there, so they stay still, and hands it on to the background, which moves
 * only while it has a listener of its own (its lock open).
 */
public class LockTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Looked up on each touch, so a background swapped in later is still found.
        View background = v.getRootView().findViewById(R.id.iv_effect_img);
        if (background != null) {
            // Into the background's own coordinates, as its parent would hand the touch on
            int[] from = new int[2];
            int[] to = new int[2];
            v.getLocationOnScreen(from);
            ((View) background.getParent()).getLocationOnScreen(to);
            MotionEvent local = MotionEvent.obtain(event);
            // v's screen position less the parent's gives the touch relative to the parent.
            // Subtracting the background's left and top, then undoing its matrix, removes its own
            // move, scale and turn.
            local.offsetLocation(from[0] - to[0] - background.getLeft(), from[1] - to[1] - background.getTop());
            Matrix inverse = new Matrix();
            background.getMatrix().invert(inverse);
            local.transform(inverse);
            background.dispatchTouchEvent(local);
            // Only the copy is recycled. The event that came in is left as the system handed it.
            local.recycle();
        }
        // True even with no background found, so no touch gets through to the locked layers.
        return true;
    }
}
