package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class StarBadge extends FrameEffect {

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();
    /**
     * Used by configurePaints in place of the inherited colorFilter. It starts as null, so the
     * paints stay unfiltered until something assigns it, and as a static field it applies to every
     * instance.
     */
    protected static ColorFilter colorFilter2 = null;

    /**
     * Resets both shared paints, attaches colorFilter2 when it is set, and restores anti-aliasing
     * and each paint's style. This also clears any transfer mode or outline setting from the
     * previous shape.
     */
    private static void configurePaints(Integer... groupIds) {
        fillPaint.reset();
        strokePaint.reset();

        if(colorFilter2 != null){
            fillPaint.setColorFilter(colorFilter2);
            strokePaint.setColorFilter(colorFilter2);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (Integer groupId : groupIds) {
            switch (groupId) {
                case 0:
                    break;
                case 4:
                    break;
                case 3:
                    break;
                case 1:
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
        float scaleY = height / 512.00f;

        scale = (scaleX < scaleY) ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        canvas.translate((width - 512.00f * scale) / 2.0f + adjustX, (height - 512.00f * scale) / 2.0f + adjustY);

        matrix.reset(); matrix.setScale(scale, scale);
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT); strokePaint.setStrokeJoin(Paint.Join.MITER); strokePaint.setStrokeMiter(scale * 4.00f);

        // Scales everything drawn on top of the matrix scale. The frame reaches 317.75 design
        // units, and 317.75 × 1.61 ≈ 511.6, so it spans almost the whole 512 box. A stroke width
        // of intensity is also enlarged 1.61 times on screen.
        canvas.scale(1.61f, 1.61f); canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000")); path.reset();
        // The star path has five rounded tips. All its points fall inside the circle centred on
        // (158.88, 158.88), so it sits in the frame's opening.
        path.moveTo(190.86f, 114.49f);
        path.lineTo(170.32f, 72.87f);
        path.cubicTo(168.17f, 68.52f, 163.73f, 65.76f, 158.88f, 65.76f);
        path.cubicTo(154.02f, 65.76f, 149.58f, 68.52f, 147.43f, 72.87f);
        path.lineTo(126.89f, 114.49f);
        path.lineTo(80.96f, 121.17f);
        path.cubicTo(76.16f, 121.86f, 72.16f, 125.23f, 70.66f, 129.85f);
        path.cubicTo(69.16f, 134.47f, 70.41f, 139.54f, 73.89f, 142.93f);
        path.lineTo(107.13f, 175.33f);
        path.lineTo(99.28f, 221.07f);
        path.cubicTo(98.46f, 225.86f, 100.43f, 230.7f, 104.36f, 233.55f);
        path.cubicTo(108.29f, 236.41f, 113.5f, 236.79f, 117.8f, 234.53f);
        path.lineTo(158.88f, 212.93f);
        path.lineTo(199.96f, 234.53f);
        path.cubicTo(201.82f, 235.51f, 203.86f, 235.99f, 205.89f, 235.99f);
        path.cubicTo(208.54f, 235.99f, 211.17f, 235.17f, 213.4f, 233.55f);
        path.cubicTo(217.33f, 230.7f, 219.29f, 225.86f, 218.47f, 221.07f);
        path.lineTo(210.63f, 175.33f);
        path.lineTo(243.86f, 142.93f);
        path.cubicTo(247.34f, 139.54f, 248.59f, 134.47f, 247.09f, 129.85f);
        path.cubicTo(245.59f, 125.23f, 241.6f, 121.86f, 236.79f, 121.17f);
        path.lineTo(190.86f, 114.49f);
        path.transform(matrix);
        // The clear transfer mode is applied after the path is built. The reset before the frame
        // wipes it, so the same check is repeated for the frame.
        if(clearColor) { fillPaint.setXfermode(clearMode); strokePaint.setXfermode(clearMode); }
        // In outline mode, the fill is skipped and the stroke takes mode as its colour and
        // intensity as its width. Otherwise the fill draws and the transparent stroke leaves no
        // mark.
        if(enabled) { strokePaint.setColor(mode); strokePaint.setStrokeWidth(intensity); }
        else { canvas.drawPath(path, fillPaint); }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000")); path.reset();
        canvas.save();
        // This outer contour is a rounded rectangle from (8.52, 0) to (309.23, 317.75) with
        // corners of radius about 22.7.
        path.moveTo(286.53f, 0);
        path.lineTo(31.23f, 0);
        path.cubicTo(18.68f, 0.00f, 8.52f, 10.17f, 8.52f, 22.71f);
        path.lineTo(8.52f, 295.05f);
        path.cubicTo(8.52f, 307.59f, 18.69f, 317.75f, 31.23f, 317.75f);
        path.lineTo(286.53f, 317.75f);
        path.cubicTo(299.07f, 317.75f, 309.23f, 307.59f, 309.23f, 295.05f);
        path.lineTo(309.23f, 22.71f);
        path.cubicTo(309.23f, 10.17f, 299.07f, 0.00f, 286.53f, 0.00f);
        // This inner contour is a circle of radius 274.65 - 158.88 = 115.77. It is traced in the
        // opposite direction to the rectangle, so under the default winding fill it stays unfilled
        // and the star shows through.
        path.moveTo(158.88f, 274.65f);
        path.cubicTo(94.89f, 274.65f, 43.11f, 222.87f, 43.11f, 158.88f);
        path.cubicTo(43.11f, 94.89f, 94.88f, 43.11f, 158.88f, 43.11f);
        path.cubicTo(222.86f, 43.11f, 274.65f, 94.89f, 274.65f, 158.88f);
        path.cubicTo(274.65f, 222.86f, 222.87f, 274.65f, 158.88f, 274.65f);
        path.transform(matrix);
        if(clearColor) { fillPaint.setXfermode(clearMode); strokePaint.setXfermode(clearMode); }
        if(enabled) { strokePaint.setColor(mode); strokePaint.setStrokeWidth(intensity); }
        else { canvas.drawPath(path, fillPaint); }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        // This pops the save taken after the 1.61 scale, so that scale stays in force until the
        // save before it is popped.
        canvas.restore();
        // Each save below is matched at once by a restore, so the save depth is unchanged and the
        // final restores still undo the scale and the centring translate in order.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        canvas.save(); canvas.restore();
        configurePaints(4, 3, 1, 2, 0);
        // Restores the state from before the 1.61 scale. The final restore then removes the
        // centring translate.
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
