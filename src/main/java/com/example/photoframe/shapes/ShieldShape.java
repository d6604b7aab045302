package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class ShieldShape extends FrameEffect {

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Resets both shared paints and reapplies the inherited colorFilter when non-null, plus
     * anti-aliasing and fill or stroke style. Because the reset clears the transfer mode,
     * clearMode must be set again after each call.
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
        float scaleY = height / 424.00f;

        // Example: for 256 by 424, scaleX is 0.5 and scaleY is 1, so scale is 0.5 and the y offset
        // is (424 - 212) / 2 = 106.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        canvas.translate((width - 512.00f * scale) / 2.0f + adjustX, (height - 424.00f * scale) / 2.0f + adjustY);

        matrix.reset(); matrix.setScale(scale, scale);
        canvas.save();

        // This must follow the configurePaints call above, because that reset would clear the
        // transfer mode.
        if(clearColor) { fillPaint.setXfermode(clearMode); strokePaint.setXfermode(clearMode); }
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT); strokePaint.setStrokeJoin(Paint.Join.MITER); strokePaint.setStrokeMiter(scale * 4.00f);

        canvas.scale(1.0f, 1.0f); canvas.save();
        fillPaint.setColor(Color.parseColor("#020202")); path.reset();
        path.moveTo(257.06f, 58.40f);
        // The two halves mirror each other around x ≈ 256. They meet at the bottom tip (256.06,
        // 424.50) and at the top notch (257.06, 58.40).
        path.cubicTo(186.36f, -28.51f, -11.65f, -28.14f, 0.54f, 126.22f);
        path.cubicTo(6.14f, 189.84f, 32.10f, 229.04f, 65.18f, 270.78f);
        path.cubicTo(110.62f, 328.09f, 254.03f, 416.35f, 256.06f, 424.50f);
        path.cubicTo(258.10f, 416.35f, 401.98f, 328.09f, 447.41f, 270.78f);
        path.cubicTo(480.49f, 229.04f, 506.45f, 189.84f, 512.05f, 126.22f);
        path.cubicTo(524.24f, -28.14f, 327.75f, -28.51f, 257.06f, 58.40f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));
        canvas.restore();

        configurePaints();
        canvas.restore();
    }
}
