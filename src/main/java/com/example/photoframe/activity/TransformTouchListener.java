/*
 * Each touch event goes first to a ScaleGestureDetector2, whose GestureListener turns a scale
 * gesture into a TransformParams bundle that applyTransform applies around the gesture's starting
 * focus. Single-finger drags are handled in onTouch and applied with translateView, but only while
 * no scale gesture is in progress. The public flags and scale bounds are read on each event, so
 * changes take effect at once.
 */
package com.example.photoframe.activity;

import android.view.MotionEvent;
import android.view.View;

import com.example.photoframe.gesture.Vector;
import com.example.photoframe.gesture.ScaleGestureDetector2;

/**
 * Listener that allows the wrapped view to be scaled, translated and rotated
 * using pinch and drag gestures.
 */
public class TransformTouchListener implements View.OnTouchListener {
    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scaleEnabled = true;


    public float minScale = 0.3f;
    public float maxScale = 4.0f;

    private float lastX;
    private float lastY;
    private int pointerId = -1;

    private ScaleGestureDetector2 gestureDetector;

    public TransformTouchListener() {
        gestureDetector = new ScaleGestureDetector2(new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        // callOnClick runs on every event passed here, moves included, so the view's click
        // listener fires again and again during a drag.
        v.callOnClick();
        // The detector sees the event first, so isInProgress below reflects this same event.
        gestureDetector.onTouchEvent(v, evt);
        // With translation off, drags are ignored but the detector above still scales and rotates.
        if (!translationEnabled)
            return true;
        switch (evt.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = evt.getX();
                lastY = evt.getY();
                pointerId = evt.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = evt.findPointerIndex(pointerId);
                if(pointerIndex == -1)
                    break;
                float x = evt.getX(pointerIndex);
                float y = evt.getY(pointerIndex);

                //Exit from here if gesture is still running
                if(gestureDetector.isInProgress())
                    break;
                // lastX/lastY are not updated on move: event coordinates are local to the view,
                // and translating the view by the delta brings the finger back to the same local
                // point, so the next delta is again measured from it.
                translateView(v, x - lastX, y - lastY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndexPointerUp = (evt.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = evt.getPointerId(pointerIndexPointerUp);
                if (pointerId == this.pointerId) {
                    // The tracked finger was lifted, so tracking passes to a finger still down:
                    // index 1 if index 0 left, otherwise index 0.
                    int newIndex = pointerIndexPointerUp == 0 ? 1 : 0;
                    lastX = evt.getX(newIndex);
                    lastY = evt.getY(newIndex);
                    this.pointerId = evt.getPointerId(newIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.pointerId = -1;
                break;
        }
        return true;
    }

    private static void translateView(View v, float dx, float dy) {
        float[] pts = new float[] { dx, dy };
        // The delta is in the view's own scaled and rotated units; mapVectors turns it into parent
        // units, e.g. at scale 2 a local move of (10, 0) becomes +20 of translation.
        v.getMatrix().mapVectors(pts);
        v.setTranslationX(v.getTranslationX() + pts[0]);
        v.setTranslationY(v.getTranslationY() + pts[1]);
    }

    private static void setPivot(View v, float pivotX, float pivotY) {
        // Changing the pivot of a scaled or rotated view would shift where it is drawn, so the
        // mapped origin is measured before and after the change and the translation cancels the
        // difference.
        if (v.getPivotX() == pivotX && v.getPivotY() == pivotY)
            return;
        float[] pts = new float[2];
        pts[0] = 0;
        pts[1] = 0;
        v.getMatrix().mapPoints(pts);
        v.setPivotX(pivotX);
        v.setPivotY(pivotY);
        float[] pts2 = new float[2];
        pts2[0] = 0;
        pts2[1] = 0;
        v.getMatrix().mapPoints(pts2);
        v.setTranslationX(v.getTranslationX() - (pts2[0] - pts[0]));
        v.setTranslationY(v.getTranslationY() - (pts2[1] - pts[1]));
    }

    private static float normalizeAngle(float angle) {
        // Wraps by one turn into the -180..180 range, e.g. 190 becomes -170.
        if (angle > 180.0f)
            return angle - 360.0f;
        else if (angle < -180.0f)
            return angle + 360.0f;
        else
            return angle;
    }

    private class GestureListener extends ScaleGestureDetector2.ScaleGestureListener {
        private Vector angleTracker = new Vector();

        private float lastX;
        private float lastY;

        @Override
        public boolean onScaleBegin(View v, ScaleGestureDetector2 detector) {
            lastX = detector.getFocusX();
            lastY = detector.getFocusY();
            angleTracker.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onScale(View v, ScaleGestureDetector2 detector) {


            TransformParams params = new TransformParams();
            params.scale = scaleEnabled ? detector.getScaleFactor() : 1.0f;
            // angleTracker and lastX/lastY are set only in onScaleBegin, so rotation and focus
            // offset are measured against the gesture's starting span and focus, and that starting
            // focus is also the pivot.
            params.rotation = rotationEnabled ? Vector.angleBetween(angleTracker, detector.getCurrentSpanVector()) : 0.0f;
            params.translateX = translationEnabled ? detector.getFocusX() - lastX : 0.0f;
            params.translateY = translationEnabled ? detector.getFocusY() - lastY : 0.0f;
            params.pivotX = lastX;
            params.pivotY = lastY;
            params.minScale = minScale;
            params.maxScale = maxScale;
            applyTransform(v, params);
            return false;
        }
    }

    private class TransformParams {
        public float rotation;
        public float translateX;
        public float translateY;
        public float scale;
        public float minScale;
        public float maxScale;
        public float pivotX;
        public float pivotY;
    }

    private static void applyTransform(View v, TransformParams params) {
        setPivot(v, params.pivotX, params.pivotY);
        translateView(v, params.translateX, params.translateY);

        float newScale = Math
                .max(params.minScale, Math.min(params.maxScale, v.getScaleX() * params.scale));

        v.setScaleX(newScale);
        v.setScaleY(newScale);
        v.setRotation(normalizeAngle(v.getRotation() + params.rotation));

    }
}
