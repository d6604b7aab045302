/*
 * Fills one closed curved outline, laid out in a 489 by 512 design box, scaled to fit the given
 * width and height and centred there. draw picks one uniform scale, shifts the canvas so the
 * scaled box sits in the middle plus the adjustX and adjustY offsets, and scales the path itself
 * through the matrix before filling it. The paints, path, matrix and scale are static, so all
 * instances share them and each draw call rebuilds them. Every canvas save is matched by a
 * restore, so the caller's canvas matrix is unchanged once draw returns.
 */
package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class BlobShape extends FrameEffect {

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Puts both shared paints back to defaults, then reapplies the inherited colorFilter when it
     * is set, plus anti-aliasing and the fill or stroke style. Any colour or stroke setting from
     * an earlier draw is lost.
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
                case 2:
                    break;
                case 1:
                    break;
                case 0:
                    break;
                case 3:
                    break;
            }
        }
    }

    private static float scale;

    @Override
    public void draw(Canvas canvas, float width, float height,float adjustX, float adjustY, boolean clearColor) {

        float scaleX = width / 489.00f;
        float scaleY = height / 512.00f;

        // The smaller ratio keeps the whole shape inside the target: for 978 by 512, scaleX is 2
        // and scaleY is 1, so scale is 1 and the translate below puts x at (978 - 489) / 2 = 244.5
        // and y at 0.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        canvas.translate((width - 489.00f * scale) / 2.0f + adjustX, (height - 512.00f * scale) / 2.0f + adjustY);

        matrix.reset(); matrix.setScale(scale, scale);
        canvas.save();

        // A fully transparent stroke leaves no visible mark, so only the fill shows.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT); strokePaint.setStrokeJoin(Paint.Join.MITER); strokePaint.setStrokeMiter(scale * 4.00f);

        canvas.scale(1.0f, 1.0f); canvas.save();
        fillPaint.setColor(Color.parseColor("#010101")); path.reset();
        path.moveTo(146.96f, 50.38f);
        path.cubicTo(334.19f, -22.70f, 382.91f, -6.00f, 439.99f, 35.76f);
        path.cubicTo(497.06f, 77.52f, 510.80f, 204.27f, 448.34f, 321.13f);
        path.cubicTo(383.61f, 442.23f, 314.70f, 551.50f, 172.71f, 498.61f);
        path.cubicTo(30.73f, 445.71f, -6.16f, 307.21f, 0.80f, 246.65f);
        path.cubicTo(5.74f, 203.72f, 27.25f, 113.72f, 146.96f, 50.38f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#010101"));
        canvas.restore();

        configurePaints();
        canvas.restore();
    }
}
