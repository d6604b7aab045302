/*
 * Draws one closed, filled outline from a 512 by 487 design box, fitted uniformly into width and
 * height, centered, and shifted by canvasCenterX and canvasCenterY. The path is built in design
 * units, scaled by the shared matrix, and painted with the fill paint and then the stroke paint,
 * whose color is fully transparent. When clear is true, both paints get clearMode for this layer
 * only, because the next configurePaints call resets them. The paints, path, matrix and scale are
 * static, shared by every instance, and rebuilt on each draw.
 */
package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class DropShape2 extends FrameEffect {
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	private static final Matrix matrix = new Matrix();

	private static float scale;

	/**
	 * Resets both paints, then reapplies colorFilter if set, plus anti-aliasing and the fill or
	 * stroke style. This reset is what removes clearMode once the layer is drawn.
	 */
	private static void configurePaints(Integer...freezeLayers) {
		fillPaint.reset();
		strokePaint.reset();

		if (colorFilter != null) {
			fillPaint.setColorFilter(colorFilter);
			strokePaint.setColorFilter(colorFilter);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		for(int layerId : freezeLayers ) {
			// layer ids are not used yet
		}
	}

	@Override
	public void draw(final Canvas canvas, float width, float height, float canvasCenterX, float canvasCenterY, boolean clear){
		// For width 1024 and height 487, scaleX is 2 and scaleY is 1, so scale is 1 and the design
		// box is drawn at its own size.
		float scaleX = width / 512;
		float scaleY = height / 487;
		if (scaleX < scaleY)
			scale = scaleX;
		else
			scale = scaleY;
		configurePaints();
		float translateX;
		float translateY;
		//some centering code
		float oldX = 512, oldY = 487;
		// With those numbers, translateX is (1024 - 512) / 2 = 256 plus canvasCenterX, and
		// translateY is 0 plus canvasCenterY.
		translateX = (width - oldX*scale)/2 + (canvasCenterX);
		translateY = (height - oldY*scale)/2 + (canvasCenterY);
		
		canvas.save();
		canvas.translate(translateX, translateY);
		matrix.reset();
		matrix.setScale(scale, scale);

		{
			canvas.save();

			// in clear mode the shape is painted with the clearing transfer mode
			if (clear) {
				// Set after configurePaints and before drawing, so both drawPath calls of this
				// layer use it, the transparent stroke included.
				fillPaint.setXfermode(clearMode);
				strokePaint.setXfermode(clearMode);
			}

			/* xxx Stroke Styles xxx */
			strokePaint.setColor(Color.argb(0,0,0,0));
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeMiter(scale * 4.00f);
			// Small downward nudge in design units converted to pixels; the path gets its scale
			// from matrix, not from the canvas.
			canvas.translate(0.0f, 0.19f * scale);
			canvas.scale(1f, 1f);

			{
				canvas.save();

				/* xxx Fill Styles xxx */
				fillPaint.setColor(Color.parseColor("#030303"));

				/* xxx shape xxx */
				path.reset();
				// The outline starts and ends at the same point, so the last curve seals the
				// shape.
				path.moveTo(417.68f, 16.27f);
				path.cubicTo(368.92f, -1.32f, 309.60f, 16.00f, 266.85f, 89.28f);
				path.cubicTo(244.57f, 21.31f, 180.90f, -17.31f, 107.53f, 8.63f);
				path.cubicTo(56.81f, 26.09f, 32.75f, 47.89f, 7.36f, 104.92f);
				path.cubicTo(-19.62f, 174.50f, 36.35f, 242.91f, 96.86f, 313.95f);
				path.cubicTo(159.10f, 374.84f, 245.35f, 444.43f, 258.34f, 485.93f);
				path.cubicTo(264.86f, 452.11f, 313.98f, 409.83f, 367.87f, 359.52f);
				path.cubicTo(423.52f, 311.60f, 487.02f, 264.52f, 500.72f, 215.06f);
				path.cubicTo(534.37f, 119.91f, 491.80f, 38.07f, 417.68f, 16.27f);
				path.transform(matrix);

				canvas.drawPath(path, fillPaint);
				canvas.drawPath(path, strokePaint);
				canvas.restore();
			}

			// Resets the paints, which drops clearMode and the fill color; the fill color is then
			// set again.
			configurePaints( 3, 2, 0, 1 );
			/* xxx Fill Styles xxx */
			fillPaint.setColor(Color.parseColor("#030303"));
			canvas.restore();
		}

		configurePaints( );
		// Balances the first save, leaving the caller's canvas matrix as it was.
		canvas.restore();

	}
}
