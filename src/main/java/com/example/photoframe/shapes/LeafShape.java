package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class LeafShape extends FrameEffect {

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Resets both shared paints and reapplies the inherited colorFilter when it is set,
     * anti-aliasing and each paint's style. This wipes any outline colour or width set during a
     * draw.
     */
    private static void configurePaints(Integer... groupIds) {
        fillPaint.reset();
        strokePaint.reset();

        if(colorFilter != null){
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (Integer groupId : groupIds) {
            switch (groupId) {
                case 1:
                    break;
                case 3:
                    break;
                case 0:
                    break;
                case 2:
                    break;
            }
        }
    }

    private static float scale;

    @Override
    public void draw(Canvas canvas, float width, float height,float adjustX, float adjustY, boolean clearColor) {

        float scaleX = width / 512.00f;
        float scaleY = height / 500.00f;

        // Example: for 1024 by 1000, both ratios are 2, so scale is 2 and both centring offsets
        // are 0.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        canvas.translate((width - 512.00f * scale) / 2.0f + adjustX, (height - 500.00f * scale) / 2.0f + adjustY);

        matrix.reset(); matrix.setScale(scale, scale);
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT); strokePaint.setStrokeJoin(Paint.Join.MITER); strokePaint.setStrokeMiter(scale * 4.00f);

        // Moves the shape right by 0.26 design units times the scale. The restore following the
        // drawing removes the shift.
        canvas.translate(scale * 0.26f, 0); canvas.scale(1.0f, 1.0f); canvas.save();
        fillPaint.setColor(Color.parseColor("#010101")); path.reset();
        path.moveTo(357.81f, 1.35f);
        path.cubicTo(266.53f, -10.30f, 134.95f, 55.49f, 56.43f, 115.48f);
        path.cubicTo(7.13f, 153.15f, -22.24f, 231.82f, 20.98f, 334.87f);
        path.cubicTo(64.19f, 437.91f, 169.45f, 493.31f, 217.10f, 497.75f);
        path.cubicTo(265.98f, 502.30f, 310.67f, 508.42f, 374.44f, 456.75f);
        path.cubicTo(438.70f, 404.67f, 517.37f, 238.47f, 511.83f, 174.20f);
        path.cubicTo(512.94f, 114.92f, 461.97f, 14.65f, 357.81f, 1.35f);
        path.transform(matrix);
        // No canvas scaling is in effect here, so intensity is the stroke width in canvas units.
        // The path alone carries the scale.
        if(enabled) { strokePaint.setColor(mode); strokePaint.setStrokeWidth(intensity); }
        else { canvas.drawPath(path, fillPaint); }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Resetting here drops the outline colour and width, so they never carry into a later
        // draw.
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#010101"));
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    @Override
    public void drawFallback(Canvas canvas,float width, float height,float adjustX, float adjustY, boolean clearColor) {
        enabled = true;
        draw(canvas, width, height, adjustX, adjustY, clearColor);
        enabled = false;
    }
}
