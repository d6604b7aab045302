/*
 * Draws one filled outline from a 357 by 512 design box. The outline is scaled uniformly to fit
 * width and height, centered, then shifted by canvasCenterX and canvasCenterY. draw computes the
 * scale, builds the path in design units, scales it with the shared matrix, and paints it with the
 * fill paint and then the stroke paint. The paints, path, matrix and scale are static, so every
 * instance shares them and each draw rebuilds them. configurePaints has to run before a layer is
 * styled, because it wipes all earlier paint settings.
 */
package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class BannerShape extends FrameEffect {
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	private static final Matrix matrix = new Matrix();

	/**
	 * Uniform factor from design units to pixels, rewritten on every draw call.
	 */
	private static float scale;

	/**
	 * Resets both paints to their defaults, then reapplies the inherited colorFilter when it is
	 * set, plus anti-aliasing and the fill or stroke style. The reset also drops any color or
	 * stroke width left over from the previous layer.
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
		// The smaller ratio wins so the whole design box fits: for width 714 and height 512,
		// scaleX is 2 and scaleY is 1, so scale is 1.
		float scaleX = width / 357;
		float scaleY = height / 512;
		if (scaleX < scaleY)
			scale = scaleX;
		else
			scale = scaleY;
		configurePaints();
		float translateX;
		float translateY;
		//some centering code
		float oldX = 357, oldY = 512;
		// Centers the scaled box in the leftover space: with the numbers above, translateX is (714
		// - 357) / 2 = 178.5 plus canvasCenterX, and translateY is 0 plus canvasCenterY.
		translateX = (width - oldX*scale)/2 + (canvasCenterX);
		translateY = (height - oldY*scale)/2 + (canvasCenterY);
		
		canvas.save();
		canvas.translate(translateX, translateY);
		matrix.reset();
		matrix.setScale(scale, scale);

		{
			// The stroke color is fully transparent, and the fill paint keeps the color left by
			// reset, which is Paint's default black.
			canvas.save();
			
			/* xxx Stroke Styles xxx */
			strokePaint.setColor(Color.argb(0,0,0,0));
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeMiter(scale * 4.00f);
			// Offsets are written as design units times scale because the canvas works in pixels,
			// while the path is scaled separately by matrix.
			canvas.translate(0.0f, 0.02f * scale);
			canvas.scale(1f, 1f);

			// the outline starts at -7.1, so shift it back into view
			canvas.translate(7.1f * scale, 7.1f * scale);

			{
				canvas.save();

				/* xxx shape xxx */
				path.reset();
				path.moveTo(349.91f, -7.10f);
				path.cubicTo(314.76f, 2.19f, 241.97f, 33.07f, 250.55f, 144.40f);
				path.cubicTo(213.12f, 47.49f, 112.11f, 95.48f, 94.74f, 130.23f);
				path.cubicTo(59.32f, 178.35f, 79.05f, 221.40f, 136.17f, 287.96f);
				path.cubicTo(176.55f, 328.65f, 251.80f, 388.87f, 244.78f, 410.59f);
				path.cubicTo(240.80f, 449.57f, 221.47f, 482.73f, 152.88f, 505.15f);
				path.cubicTo(75.75f, 505.15f, -7.20f, 505.20f, -7.20f, 505.20f);
				path.lineTo(-7.17f, -7.10f);
				path.cubicTo(-7.17f, -7.10f, 356.47f, -7.07f, 349.91f, -7.10f);
				// The scale goes into the coordinates rather than the canvas, so stroke widths on
				// strokePaint are not multiplied by scale.
				path.transform(matrix);

				canvas.drawPath(path, fillPaint);
				canvas.drawPath(path, strokePaint);
				canvas.restore();
			}

			configurePaints( 3, 2, 0, 1 );
			canvas.restore();
		}

		// Leaves the shared paints in their reset state.
		configurePaints( );
		// Balances the first save, so the caller's canvas matrix is unchanged when draw returns.
		canvas.restore();

	}
}
