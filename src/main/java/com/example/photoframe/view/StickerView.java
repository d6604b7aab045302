package com.example.photoframe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture laid over the editor, filling its container. It starts centred at its own size (shrunk
 * to fit when larger). A touch on it selects it and drags it; while it is being edited it shows a
 * frame, a delete handle at its top-left corner and, at its bottom-right corner, a handle that
 * scales and turns it about its centre. Touches elsewhere pass to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onRemove();

        void onSelect(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }

    /**
     * NONE means no gesture. DRAG moves the picture. HANDLE scales and turns it.
     */
    private static final int NONE = 0, DRAG = 1, HANDLE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean placed;
    private boolean inEdit;
    private OperationListener listener;
    private int mode = NONE;
    private float lastX, lastY;
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        // A 12dp touch radius, the same as the drawn handles. The frame line is a sixth of that,
        // 2dp.
        handleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(handleRadius / 6);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        scalePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new picture is placed afresh at the next draw or touch.
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    private void place() {
        // Waits until the view has a size and a picture. After that, the matrix is only changed by
        // gestures.
        if (placed || getWidth() == 0 || bitmap == null) return;
        // Shrinks only, never enlarges. A 2160 x 1000 picture in a 1080 x 1920 view gets min(1,
        // 0.5, 1.92) = 0.5 and becomes 1080 x 500, shifted down 710 to centre it.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    /** The four corners on screen, clockwise from the top-left, then the centre. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Pairs in order: top-left, top-right, bottom-right, bottom-left, centre. c[0..1] is the
        // delete handle, c[4..5] the scale handle, c[8..9] the pivot.
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[4], c[5]);
            frame.lineTo(c[6], c[7]);
            frame.close();
            canvas.drawPath(frame, framePaint);
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius;
    }

    private boolean onPicture(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch is mapped back into bitmap pixels, so the hit test still fits a turned or
        // scaled picture.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        place();
        float x = event.getX(), y = event.getY();
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is checked first, so it wins when the two handles overlap. The handles
                // work only while the sticker is being edited.
                if (inEdit && near(x, y, c[0], c[1])) {
                    if (listener != null) listener.onRemove();
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = HANDLE;
                } else if (onPicture(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false here leaves the whole gesture to the views below.
                    return false;
                }
                lastX = x;
                lastY = y;
                if (listener != null) {
                    // Every touch on the picture or its handle selects it and brings it to the
                    // front.
                    listener.onSelect(this);
                    listener.onBringToFront(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == HANDLE) {
                    float cx = c[8], cy = c[9];
                    double from = Math.hypot(lastX - cx, lastY - cy);
                    double to = Math.hypot(x - cx, y - cy);
                    // A handle brought onto the centre would shrink the picture to nothing
                    if (to < handleRadius) return true;
                    // The scale is the ratio of the touch's distances from the centre; moving from
                    // 100 to 150 pixels away scales by 1.5. The turn is the change in the touch's
                    // angle about that centre.
                    float scale = (float) (to / from);
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    // Both are applied about the centre, so the centre stays in place.
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate(degrees, cx, cy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Moves are taken only while a gesture started on this sticker.
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return mode != NONE;
    }
}
