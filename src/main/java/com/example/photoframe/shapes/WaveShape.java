/*
 * Draws one filled shape from a 506 by 512 design box, fitted uniformly into width and height,
 * centered, shifted by canvasCenterX and canvasCenterY, and then moved a fixed 9 pixels left and 7
 * up. The path covers the top-left part of the box: straight edges along the top and left, and a
 * curved edge that runs from the left side across the lower part and up the right side to the top.
 * It is scaled by the shared matrix, filled, then stroked with a transparent color. The static
 * paints, path, matrix and scale are shared by every instance.
 */
package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class WaveShape extends FrameEffect {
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
		// For width 506 and height 1024, scaleX is 1 and scaleY is 2, so scale is 1.
		float scaleX = width / 506;
		float scaleY = height / 512;
		if (scaleX < scaleY)
			scale = scaleX;
		else
			scale = scaleY;
		configurePaints();
		float translateX;
		float translateY;
		//some centering code
		float oldX = 506, oldY = 512;
		// The -9 and -7 are pixels, not design units, so they do not grow with scale. For the
		// numbers above, translateX is 0 + canvasCenterX - 9, and translateY is (1024 - 512) / 2 -
		// 7 = 249 plus canvasCenterY.
		translateX = (width - oldX*scale)/2 + (canvasCenterX)-9.0f;
		translateY = (height - oldY*scale)/2 + (canvasCenterY)-7.0f;
		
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
			// Vertical nudge in design units times scale; the path gets its own scale from matrix.
			canvas.translate(0.0f, 0.34f * scale);
			canvas.scale(1f, 1f);

			{
				canvas.save();

				/* xxx Fill Styles xxx */
				fillPaint.setColor(Color.parseColor("#010101"));

				/* xxx shape xxx */
				path.reset();
				// Starts on the left edge and follows the curved edge round to the top at x
				// 462.88. It then closes with straight lines along the top and down the left side.
				path.moveTo(0.00f, 452.62f);
				path.cubicTo(0.00f, 452.62f, 334.03f, 325.88f, 334.94f, 477.06f);
				path.cubicTo(341.27f, 531.37f, 432.25f, 518.70f, 463.93f, 467.10f);
				path.cubicTo(453.07f, 458.87f, 381.22f, 398.41f, 427.27f, 358.47f);
				path.cubicTo(439.96f, 349.21f, 458.28f, 343.20f, 470.74f, 339.26f);
				path.cubicTo(494.26f, 329.28f, 508.86f, 306.76f, 506.48f, 261.73f);
				path.cubicTo(505.79f, 249.26f, 504.56f, 238.53f, 503.31f, 225.06f);
				path.cubicTo(501.39f, 185.46f, 496.32f, 148.75f, 491.26f, 120.42f);
				path.cubicTo(486.21f, 88.53f, 481.03f, 63.97f, 476.95f, 45.63f);
				path.cubicTo(471.49f, 21.61f, 467.02f, 8.29f, 465.09f, 4.21f);
				path.cubicTo(463.74f, 1.35f, 462.88f, 0.00f, 462.88f, 0.00f);
				path.lineTo(0.00f, 0.00f);
				path.lineTo(0.00f, 452.62f);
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
