/*
 * Draws one filled outline from a 512 by 512 design box, fitted uniformly into width and height,
 * centered, shifted by canvasCenterX and canvasCenterY, and enlarged by a further canvas scale of
 * 1.34. In normal mode the path is filled and then given a transparent stroke. When enabled is
 * true, the fill is skipped and only an outline is stroked, using mode as its color and intensity
 * as its width. drawFallback switches enabled on around one call to draw. Paint setup reads
 * colorFilter3, a static field of this class, and all paints, path, matrix and scale are static
 * and shared by every instance.
 */
package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class LeafShape2 extends FrameEffect {
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	private static final Matrix matrix = new Matrix();

	/**
	 * Uniform design-to-pixel factor, rewritten on each draw.
	 */
	private static float scale;
	/**
	 * Filter for this class alone: configurePaints applies it whenever it is non-null, and null
	 * leaves both paints unfiltered.
	 */
	protected static ColorFilter colorFilter3 = null;

	/**
	 * Resets both paints, then reapplies colorFilter3, plus anti-aliasing and the fill or stroke
	 * style. Any color or stroke width set for a previous layer is gone afterwards.
	 */
	private static void configurePaints(Integer...freezeLayers) {
		fillPaint.reset();
		strokePaint.reset();

		if (colorFilter3 != null) {
			fillPaint.setColorFilter(colorFilter3);
			strokePaint.setColorFilter(colorFilter3);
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
		// Both ratios divide by 512, so scale is the smaller of width / 512 and height / 512; for
		// 1024 by 768 it is 1.5.
		float scaleX = width / 512;
		float scaleY = height / 512;
		if (scaleX < scaleY)
			scale = scaleX;
		else
			scale = scaleY;
		configurePaints();
		float translateX;
		float translateY;
		//some centering code
		float oldX = 512, oldY = 512;
		// For 1024 by 768, translateX is (1024 - 768) / 2 = 128 plus canvasCenterX, and translateY
		// is 0 plus canvasCenterY.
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
			// Enlarges everything drawn after it about the translated origin. The path reaches
			// about 370 by 382 design units, so at 1.34 it spans about 496 by 512, filling the
			// fitted box. It also multiplies stroke widths by 1.34.
			canvas.scale(1.34f, 1.34f);

			{
				canvas.save();

				{
					canvas.save();

					/* xxx Fill Styles xxx */
					fillPaint.setColor(Color.parseColor("#000000"));

					/* xxx shape xxx */
					path.reset();
					// The outline begins and ends at the same point, which closes the shape.
					path.moveTo(347.17f, 286.09f);
					path.cubicTo(347.17f, 286.09f, 363.40f, 281.58f, 362.32f, 274.24f);
					path.cubicTo(355.22f, 278.58f, 338.60f, 264.42f, 338.60f, 264.42f);
					path.cubicTo(338.60f, 264.42f, 346.77f, 250.23f, 346.23f, 232.78f);
					path.cubicTo(345.68f, 215.34f, 343.91f, 198.57f, 343.91f, 198.57f);
					path.cubicTo(343.91f, 198.57f, 353.88f, 210.15f, 366.51f, 198.91f);
					path.cubicTo(341.60f, 186.70f, 343.10f, 170.19f, 345.84f, 159.54f);
					path.cubicTo(348.56f, 148.91f, 359.36f, 99.78f, 318.15f, 61.96f);
					path.cubicTo(291.06f, 38.43f, 276.02f, 59.50f, 276.02f, 59.50f);
					path.cubicTo(276.02f, 59.50f, 272.04f, 52.65f, 267.03f, 52.94f);
					path.cubicTo(262.02f, 53.26f, 258.45f, 58.68f, 258.45f, 58.68f);
					path.cubicTo(258.45f, 58.68f, 255.59f, 49.98f, 251.08f, 51.22f);
					path.cubicTo(246.59f, 52.44f, 245.36f, 56.63f, 245.36f, 56.63f);
					path.cubicTo(245.36f, 56.63f, 240.44f, 30.45f, 185.65f, 7.43f);
					path.cubicTo(130.82f, -15.59f, 58.84f, 21.05f, 43.71f, 34.13f);
					path.cubicTo(28.57f, 47.22f, 22.85f, 51.32f, 27.75f, 66.86f);
					path.cubicTo(29.48f, 72.31f, 32.30f, 74.29f, 35.33f, 74.64f);
					path.cubicTo(23.95f, 99.92f, 30.00f, 130.91f, 34.41f, 142.26f);
					path.cubicTo(34.63f, 143.12f, 34.76f, 144.05f, 34.95f, 144.97f);
					path.cubicTo(31.72f, 145.46f, 27.11f, 145.06f, 23.38f, 139.79f);
					path.cubicTo(21.77f, 147.59f, 30.23f, 149.05f, 35.53f, 149.25f);
					path.cubicTo(35.95f, 154.50f, 35.25f, 160.11f, 31.70f, 165.44f);
					path.cubicTo(23.90f, 177.15f, 15.17f, 182.52f, 12.36f, 190.37f);
					path.cubicTo(8.36f, 201.34f, 29.41f, 203.25f, 29.41f, 203.25f);
					path.lineTo(29.46f, 207.42f);
					path.cubicTo(29.46f, 207.42f, 22.72f, 213.96f, 24.15f, 219.08f);
					path.cubicTo(26.06f, 225.89f, 39.62f, 223.47f, 39.62f, 223.47f);
					path.cubicTo(39.62f, 223.47f, 26.60f, 228.27f, 27.20f, 234.62f);
					path.cubicTo(27.82f, 240.96f, 33.26f, 243.71f, 33.26f, 243.71f);
					path.cubicTo(33.26f, 243.71f, 20.66f, 268.49f, 39.21f, 273.96f);
					path.cubicTo(57.75f, 279.40f, 95.38f, 256.77f, 100.28f, 283.22f);
					path.cubicTo(105.02f, 301.46f, 126.14f, 346.26f, 118.82f, 354.67f);
					path.cubicTo(111.50f, 363.05f, 100.28f, 375.92f, 100.28f, 375.92f);
					path.lineTo(292.78f, 381.92f);
					path.cubicTo(292.78f, 381.92f, 233.33f, 305.02f, 227.34f, 296.31f);
					path.cubicTo(224.14f, 291.66f, 231.17f, 287.78f, 241.72f, 281.56f);
					path.cubicTo(245.44f, 300.41f, 256.15f, 340.27f, 282.14f, 356.85f);
					path.cubicTo(316.77f, 378.94f, 334.76f, 359.29f, 333.68f, 351.54f);
					path.cubicTo(315.13f, 363.13f, 311.19f, 340.89f, 311.19f, 340.89f);
					path.cubicTo(311.19f, 340.89f, 342.12f, 350.58f, 343.09f, 331.49f);
					path.cubicTo(317.86f, 339.68f, 312.00f, 292.64f, 312.00f, 292.64f);
					path.cubicTo(312.00f, 292.64f, 360.94f, 343.50f, 370.07f, 290.19f);
					path.cubicTo(354.13f, 308.06f, 347.17f, 286.09f, 347.17f, 286.09f);
					// The matrix scale is now baked into the coordinates, so the canvas scale of
					// 1.34 is the only factor applied on top.
					path.transform(matrix);

					/* xxx style xxx */
					if (!enabled) {
						canvas.drawPath(path, fillPaint);
					} else {
						// Outline-only mode: the fill is not drawn, and the stroke paint takes
						// mode as its color and intensity as its width. With the canvas scale, an
						// intensity of 3 shows as about 4 pixels.
						strokePaint.setColor(mode);
						strokePaint.setStrokeWidth(intensity);
					}
					// Runs in both modes; in normal mode it uses the transparent color set earlier
					// and the width left by reset.
					canvas.drawPath(path, strokePaint);
					canvas.restore();
				}

				// Resets the paints after the path is drawn, then restores the fill color.
				configurePaints( 4, 3, 1, 2 );
				/* xxx Fill Styles xxx */
				fillPaint.setColor(Color.parseColor("#000000"));
				canvas.restore();
			}

			configurePaints( 4, 3, 1, 2 );
			/* xxx Fill Styles xxx */
			fillPaint.setColor(Color.parseColor("#000000"));

			// Each save here is restored at once with nothing drawn in between, so the canvas
			// matrix stays as it was. Each configurePaints call resets the paints again, clearing
			// the fill color set just above.
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			canvas.save();
			canvas.restore();
			configurePaints( 4, 3, 1, 2, 0 );
			// Balances the save made before the 1.34 scale, removing that scale.
			canvas.restore();
		}

		configurePaints( );
		// Balances the first save, so the caller's canvas is back to its state before draw.
		canvas.restore();

	}

	/**
	 * Draws the outline-only version by holding enabled true for one draw call, then setting it to
	 * false. enabled ends false whatever its value was before.
	 */
	@Override
	public void drawFallback(final Canvas canvas, float width, float height, float canvasCenterX, float canvasCenterY, boolean clear) {
		enabled = true;
		draw(canvas, width, height, canvasCenterX, canvasCenterY, clear);
		enabled = false;
	}
}
