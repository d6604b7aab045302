package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class DropShape extends FrameEffect {

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Clears both paints to defaults and, when the inherited colorFilter is non-null, attaches it
     * to both. It then restores anti-aliasing and sets fill or stroke style.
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

        float scaleX = width / 483.00f;
        float scaleY = height / 512.00f;

        // Example: for 483 by 256, scaleX is 1 and scaleY is 0.5, so scale is 0.5. The x offset is
        // (483 - 241.5) / 2 = 120.75 and the y offset is 0, so the shape fills the height.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        canvas.translate((width - 483.00f * scale) / 2.0f + adjustX, (height - 512.00f * scale) / 2.0f + adjustY);

        matrix.reset(); matrix.setScale(scale, scale);
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT); strokePaint.setStrokeJoin(Paint.Join.MITER); strokePaint.setStrokeMiter(scale * 4.00f);

        // Shifts the shape down by 0.18 design units times the scale. This happens inside the
        // second save, so the following restore pair takes it away again.
        canvas.translate(0, scale * 0.18f); canvas.scale(1.0f, 1.0f); canvas.save();
        fillPaint.setColor(Color.parseColor("#010101")); path.reset();
        path.moveTo(147.94f, 1.50f);
        path.cubicTo(273.85f, -13.19f, 423.01f, 82.98f, 465.86f, 176.72f);
        path.cubicTo(516.22f, 286.89f, 444.88f, 390.76f, 407.10f, 427.49f);
        path.cubicTo(369.33f, 464.21f, 288.54f, 549.20f, 163.68f, 493.59f);
        // The outline's leftmost point touches x = 0 of the design box.
        path.cubicTo(71.35f, 442.17f, 3.67f, 272.20f, 0.00f, 201.90f);
        path.cubicTo(4.20f, 157.83f, -7.34f, 37.17f, 147.94f, 1.50f);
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
