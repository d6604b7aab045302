package com.example.photoframe.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A View laid over the whole picture that holds one item (a sticker or a text), placed by its
 * TransformHolder's matrix. A touch on the item selects it and drags it; while selected it shows a
 * frame, the remove icon at its top-left corner, which takes it off, and the scale icon at its
 * bottom-right corner, which scales and turns it about its centre. Other touches pass through.
 */
public abstract class CanvasElement extends View {
    static final int NONE = 0, DRAG = 1, SCALE = 2;

    final Bitmap removeIcon;
    final Bitmap scaleIcon;
    protected TextCanvasView.ItemListener itemListener;
    final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF bounds = new RectF();
    /**
     * Four x, y pairs: indices 0 and 1 hold the top-left corner and 4 and 5 the bottom-right,
     * where the icons sit.
     */
    final float[] corners = new float[8];
    final Matrix inverse = new Matrix();
    int mode = NONE;
    float lastX, lastY, lastDistance, lastAngle;

    protected CanvasElement(Context context, Bitmap removeIcon, Bitmap scaleIcon) {
        super(context);
        this.removeIcon = removeIcon;
        this.scaleIcon = scaleIcon;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    /**
     * The item's model; its matrix places the item.
     */
    protected abstract TransformHolder getHolder();

    /**
     * The item's extent before its matrix.
     */
    protected abstract void getContentBounds(RectF out);

    protected abstract void drawContent(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        // The content is drawn in the item's space. The frame and icons are drawn after restore,
        // in view space, so their size and 3 px stroke stay the same at any scale or angle.
        canvas.save();
        canvas.concat(getHolder().getMatrix());
        drawContent(canvas);
        canvas.restore();
        if (isSelected()) {
            mapCorners();
            Path frame = new Path();
            frame.moveTo(corners[0], corners[1]);
            for (int i = 2; i < 8; i += 2) {
                frame.lineTo(corners[i], corners[i + 1]);
            }
            frame.close();
            canvas.drawPath(frame, framePaint);
            drawIcon(canvas, removeIcon, corners[0], corners[1]);
            drawIcon(canvas, scaleIcon, corners[4], corners[5]);
        }
    }

    void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
        }
    }

    /**
     * Top-left, top-right, bottom-right and bottom-left of the item, as placed.
     */
    void mapCorners() {
        getContentBounds(bounds);
        float[] box = {bounds.left, bounds.top, bounds.right, bounds.top, bounds.right, bounds.bottom, bounds.left, bounds.bottom};
        getHolder().getMatrix().mapPoints(corners, box);
    }

    boolean near(Bitmap icon, float x, float y, float cornerX, float cornerY) {
        // The hit radius is the icon's larger side, twice its half-size. A 48 by 48 icon answers
        // within 48 px of its corner.
        float radius = icon == null ? 0 : Math.max(icon.getWidth(), icon.getHeight());
        return Math.hypot(x - cornerX, y - cornerY) < radius;
    }

    boolean contains(float x, float y) {
        getHolder().getMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        getContentBounds(bounds);
        return bounds.contains(point[0], point[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        Matrix matrix = getHolder().getMatrix();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapCorners();
                // Remove is tested before scale, so it wins where the two icons overlap on a very
                // small item.
                if (isSelected() && near(removeIcon, x, y, corners[0], corners[1])) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                if (isSelected() && near(scaleIcon, x, y, corners[4], corners[5])) {
                    mode = SCALE;
                } else if (contains(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false on the press means this view gets no more events of the
                    // gesture, so the touch reaches the views below.
                    setSelected(false);
                    return false;
                }
                setSelected(true);
                if (itemListener != null) {
                    itemListener.onViewSelected(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // The midpoint of the top-left and bottom-right corners is the centre at any
                    // rotation.
                    float centreX = (corners[0] + corners[4]) / 2, centreY = (corners[1] + corners[5]) / 2;
                    float distance = (float) Math.hypot(x - centreX, y - centreY);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
                    // Both changes are relative to the previous event. A finger moving from 100 to
                    // 150 px from the centre scales by 1.5. An angle jump from 179 to -179 turns
                    // by -358, the same as 2 degrees.
                    matrix.postScale(distance / lastDistance, distance / lastDistance, centreX, centreY);
                    matrix.postRotate(angle - lastAngle, centreX, centreY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                if (itemListener != null) {
                    itemListener.onItemChanged(getHolder());
                }
                break;
        }
        // The last values are recomputed from the updated matrix after every event, so each move
        // applies only the change since the one before.
        mapCorners();
        float centreX = (corners[0] + corners[4]) / 2, centreY = (corners[1] + corners[5]) / 2;
        lastDistance = (float) Math.hypot(x - centreX, y - centreY);
        lastAngle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
        lastX = x;
        lastY = y;
        return true;
    }
}
