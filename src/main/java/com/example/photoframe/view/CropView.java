package com.example.photoframe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.pic.master.cuttlefish.R;

import java.util.ArrayList;

/**
 * Shows the photo at (0,0) at its own size and records the outline traced with a finger into the
 * static points list, in bitmap coordinates, drawing the trace as it goes. CutActivity crops the
 * photo along those points.
 */
public class CropView extends View {

    /**
     * Static, so CutActivity can read the outline after the view is gone. There is one list for
     * all instances.
     */
    public static ArrayList<Point> points = new ArrayList<>();

    private final Bitmap bitmap;
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        tracePaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // A new view starts a new outline
        points.clear();
    }

    /**
     * The view offers no way to choose the outside, so the traced area is always the part kept.
     */
    public static boolean isCropInside() {
        return true;
    }

    public void reset() {
        points.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path trace = new Path();
        for (int i = 0; i < points.size(); i++) {
            // The first point starts the trace and each later one joins on. The trace is left
            // open.
            if (i == 0) {
                trace.moveTo(points.get(i).x, points.get(i).y);
            } else {
                trace.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(trace, tracePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event adds a point, down and up included. View coordinates equal bitmap pixels
        // because the bitmap is drawn unscaled at (0,0). Casting drops the fractions.
        points.add(new Point((int) event.getX(), (int) event.getY()));
        invalidate();
        return true;
    }
}
