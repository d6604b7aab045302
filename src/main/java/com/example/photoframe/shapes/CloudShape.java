package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class CloudShape extends FrameEffect {

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Resets both shared paints and reapplies the inherited colorFilter if one is set, then
     * anti-aliasing and fill or stroke style.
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
                case 3:
                    break;
                case 0:
                    break;
                case 1:
                    break;
            }
        }
    }

    private static float scale;

    @Override
    public void draw(Canvas canvas, float width, float height,float adjustX, float adjustY, boolean clearColor) {

        float scaleX = width / 513.00f;
        float scaleY = height / 441.00f;

        // Example: for 513 by 882, scaleX is 1 and scaleY is 2, so scale is 1 and the y offset is
        // (882 - 441) / 2 = 220.5.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        canvas.translate((width - 513.00f * scale) / 2.0f + adjustX, (height - 441.00f * scale) / 2.0f + adjustY);

        matrix.reset(); matrix.setScale(scale, scale);
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT); strokePaint.setStrokeJoin(Paint.Join.MITER); strokePaint.setStrokeMiter(scale * 4.00f);

        // Moves the shape right by 0.15 design units times the scale. This sits above a save whose
        // restore comes after the fill, so the nudge is removed along with it.
        canvas.translate(scale * 0.15f, 0); canvas.scale(1.0f, 1.0f); canvas.save();
        fillPaint.setColor(Color.parseColor("#010101")); path.reset();
        path.moveTo(117.80f, 4.41f);
        path.cubicTo(14.56f, 22.84f, -51.80f, 289.53f, 52.66f, 384.16f);
        path.cubicTo(157.12f, 478.79f, 514.75f, 454.21f, 513.52f, 328.85f);
        path.cubicTo(512.29f, 203.50f, 375.39f, 102.91f, 334.09f, 74.46f);
        // The last curve ends on the start point, so the outline closes without close().
        path.cubicTo(187.85f, -26.32f, 117.80f, 4.41f, 117.80f, 4.41f);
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
