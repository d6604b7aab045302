/*
 * Draws one filled shape from a 512 by 483 design box, fitted uniformly into width and height,
 * centered, and shifted by canvasCenterX and canvasCenterY. The path is a box covering the design
 * area with two opposite corners rounded, bottom-right and top-left, and the other two square. It
 * is scaled by the shared matrix, filled, then stroked with a transparent color. The static
 * paints, path, matrix and scale are shared by every instance and rebuilt on each draw.
 */
package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class RoundedShape extends FrameEffect {
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	private static final Matrix matrix = new Matrix();

	private static float scale;

	/**
	 * Resets both paints, then reapplies colorFilter if set, plus anti-aliasing and the fill or
	 * stroke style, so nothing from the previous layer carries over.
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
		// For width 512 and height 966, scaleX is 1 and scaleY is 2, so scale is 1.
		float scaleX = width / 512;
		float scaleY = height / 483;
		if (scaleX < scaleY)
			scale = scaleX;
		else
			scale = scaleY;
		configurePaints();
		float translateX;
		float translateY;
		//some centering code
		float oldX = 512, oldY = 483;
		// With those numbers, translateX is 0 plus canvasCenterX, and translateY is (966 - 483) /
		// 2 = 241.5 plus canvasCenterY.
		translateX = (width - oldX*scale)/2 + (canvasCenterX);
		translateY = (height - oldY*scale)/2 + (canvasCenterY);
		
		canvas.save();
		canvas.translate(translateX, translateY);
		matrix.reset();
		matrix.setScale(scale, scale);

		{
			canvas.save();
			
			/* xxx Stroke Styles xxx */
			strokePaint.setColor(Color.argb(0,0,0,0));
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeMiter(scale * 4.00f);
			// Horizontal nudge in design units times scale, since the canvas works in pixels while
			// the path is scaled by matrix.
			canvas.translate(0.05f * scale, 0.0f);
			canvas.scale(1f, 1f);

			{
				canvas.save();

				/* xxx Fill Styles xxx */
				fillPaint.setColor(Color.parseColor("#010101"));

				/* xxx shape xxx */
				path.reset();
				// Starts at the square bottom-left corner, runs along the bottom, rounds the
				// bottom-right corner, rises to the square top-right corner, and rounds the
				// top-left corner on the way back down.
				path.moveTo(0.68f, 483.06f);
				path.cubicTo(0.68f, 483.06f, 346.10f, 483.06f, 360.41f, 483.06f);
				path.cubicTo(391.75f, 484.08f, 499.40f, 456.83f, 512.00f, 347.82f);
				path.cubicTo(512.00f, 326.50f, 512.00f, 0.01f, 512.00f, 0.01f);
				path.cubicTo(512.00f, 0.01f, 189.06f, 0.01f, 144.10f, 0.01f);
				path.cubicTo(93.34f, -1.01f, 2.73f, 53.50f, 0.00f, 142.58f);
				path.cubicTo(0.00f, 182.60f, 0.68f, 483.06f, 0.68f, 483.06f);
				path.transform(matrix);

				canvas.drawPath(path, fillPaint);
				canvas.drawPath(path, strokePaint);
				canvas.restore();
			}

			// Resets the paints after drawing, then sets the fill color again.
			configurePaints( 3, 2, 0, 1 );
			/* xxx Fill Styles xxx */
			fillPaint.setColor(Color.parseColor("#010101"));
			canvas.restore();
		}

		configurePaints( );
		// Balances the first save, leaving the caller's canvas as it was.
		canvas.restore();

	}
}
