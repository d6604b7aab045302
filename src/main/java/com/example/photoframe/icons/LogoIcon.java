/*
 * Draws a fixed vector logo, centered and scaled to fit a given area, as a FrameEffect. draw takes
 * a uniform scale from a 516 by 512 design box and translates the canvas to center that box. It
 * then builds two paths through a scaling matrix: an outer contour with an inner contour and one
 * small circle, then a second small circle. Each path is filled black unless the inherited enabled
 * flag is set, in which case it is only outlined using mode and intensity. The paints, path,
 * matrix and scale are static, so every instance shares them and each draw call rebuilds them.
 */
package com.example.photoframe.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.example.photoframe.shapes.FrameEffect;

public class LogoIcon extends FrameEffect {
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	/**
	 * Static and protected, so one filter is shared by all instances; setupPaints reapplies it
	 * after every reset, and null leaves the paints unfiltered.
	 */
	protected static ColorFilter colorFilter6 = null;
	private static final Matrix matrix = new Matrix();

	/**
	 * Holds the smaller of the two fit factors from the most recent draw call.
	 */
	private static float scale;

	/*
	 *  Resets both paints to an anti-aliased fill and stroke setup,
	 *  applying the shared color filter if one is set.
	 */
	private static void setupPaints( Integer... depths) {
		// Resetting drops any xfermode, color, width and cap left by the previous shape, so each
		// shape starts from defaults plus the filter.
		fillPaint.reset();
		strokePaint.reset();
		if (colorFilter6 != null) {
			fillPaint.setColorFilter(colorFilter6);
			strokePaint.setColorFilter(colorFilter6);
		}

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);

		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		// The depth values are only unboxed, not otherwise used
		for (Integer depth : depths) {
			depth.intValue();
		}
	}

	@Override
	public void draw(Canvas canvas, float area_width,
					 float area_height, float area_left, float area_top, boolean clear) {
		// Taking the smaller factor keeps the aspect ratio. For example, a 1032 by 512 area gives
		// factors 2 and 1, so scale is 1 and the x offset is (1032 - 516) / 2 = 258.
		float x_scale_factor = area_width / 516.0f;
		float y_scale_factor = area_height / 512.0f;
		scale = ( x_scale_factor < y_scale_factor ) ? x_scale_factor : y_scale_factor;

		setupPaints();
		canvas.save();
		canvas.translate( (area_width  - 516.0f * scale) / 2.0f + area_left,
				(area_height - 512.0f * scale) / 2.0f + area_top );

		matrix.reset();
		// Path coordinates span about 0 to 296, and 296.08 × 1.73 ≈ 512, so the logo fills the
		// design box.
		matrix.setScale( 1.73f * scale, 1.73f * scale );

		canvas.save();
		// A fully transparent stroke, so in fill mode the stroke pass of the first path shows
		// nothing.
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale * 4.0f);
		canvas.save();
		canvas.save();

		fillPaint.setColor(Color.parseColor("#000000"));
		// Three subpaths: an outer closed contour, an inner contour starting at (148.08, 280.09),
		// and a circle of radius 20 centered at (78, 148.09).
		path.reset();
		path.moveTo(296.05f, 147.96f);
		path.cubicTo(296.05f, 147.86f, 296.05f, 147.77f, 296.05f, 147.68f);
		path.cubicTo(295.82f, 66.26f, 229.54f, 0.0f, 148.1f, 0.0f);
		path.cubicTo(109.55f, 0.0f, 73.06f, 14.63f, 45.34f, 41.4f);
		path.cubicTo(17.7f, 68.09f, 1.68f, 104.04f, 0.24f, 142.04f);
		path.lineTo(0.26f, 142.04f);
		path.cubicTo(0.1f, 144.04f, 0.02f, 146.25f, 0.02f, 148.03f);
		path.cubicTo(0.02f, 149.73f, 0.21f, 154.11f, 0.22f, 154.36f);
		path.cubicTo(1.82f, 192.56f, 17.91f, 228.23f, 45.53f, 254.78f);
		path.cubicTo(73.23f, 281.42f, 109.65f, 296.08f, 148.08f, 296.08f);
		path.cubicTo(229.52f, 296.08f, 295.9f, 229.83f, 296.06f, 148.38f);
		path.cubicTo(296.06f, 148.25f, 296.06f, 148.1f, 296.05f, 147.96f);
		path.moveTo(148.08f, 280.09f);
		path.cubicTo(113.8f, 280.09f, 81.32f, 267.01f, 56.62f, 243.26f);
		path.cubicTo(46.81f, 233.83f, 38.63f, 223.11f, 32.25f, 211.47f);
		path.cubicTo(39.73f, 216.9f, 48.08f, 220.93f, 56.92f, 223.4f);
		path.cubicTo(56.9f, 223.39f, 56.88f, 223.38f, 56.86f, 223.36f);
		path.cubicTo(63.7f, 225.29f, 70.83f, 226.3f, 78.08f, 226.3f);
		path.cubicTo(98.46f, 226.3f, 117.74f, 218.49f, 132.37f, 204.31f);
		path.cubicTo(146.96f, 190.18f, 155.38f, 171.22f, 156.08f, 150.94f);
		path.cubicTo(156.12f, 145.84f, 156.09f, 145.84f, 156.09f, 145.93f);
		path.lineTo(156.09f, 145.81f);
		path.cubicTo(157.37f, 112.35f, 184.36f, 86.17f, 217.87f, 86.17f);
		path.cubicTo(252.06f, 86.17f, 279.71f, 113.92f, 279.71f, 148.11f);
		path.cubicTo(279.71f, 148.11f, 279.71f, 148.11f, 279.71f, 148.11f);
		path.cubicTo(279.71f, 148.17f, 279.89f, 148.46f, 279.89f, 148.58f);
		path.cubicTo(279.59f, 221.08f, 220.61f, 280.09f, 148.08f, 280.09f);
		path.moveTo(98.0f, 148.09f);
		path.cubicTo(98.0f, 159.12f, 89.03f, 168.09f, 78.0f, 168.09f);
		path.cubicTo(66.97f, 168.09f, 58.0f, 159.12f, 58.0f, 148.09f);
		path.cubicTo(58.0f, 137.06f, 66.97f, 128.09f, 78.0f, 128.09f);
		path.cubicTo(89.03f, 128.09f, 98.0f, 137.06f, 98.0f, 148.09f);
		path.transform( matrix );

		// clearMode makes both paints erase the pixels under the path instead of painting them.
		if ( clear ) {
			fillPaint.setXfermode( clearMode );
			strokePaint.setXfermode( clearMode );
		}

		// When enabled, only an outline is drawn in the mode color with intensity as its width.
		// Otherwise the fill is drawn, followed by the stroke pass.
		if( enabled ) {
			strokePaint.setColor(mode);
			strokePaint.setStrokeWidth(intensity);
		} else {
			canvas.drawPath(path, fillPaint);
		}
		canvas.drawPath( path, strokePaint );
		canvas.restore();

		// This reset also removes the clear xfermode and the transparent stroke color. For that
		// reason clear is applied again below, and in fill mode this circle's stroke uses Paint's
		// default opaque black hairline.
		setupPaints( 4, 3, 1, 2 );
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		path.reset();
		// A radius-20 circle centered at (218, 148.09), level with the first small circle.
		path.moveTo(218.0f, 128.09f);
		path.cubicTo(206.97f, 128.09f, 198.0f, 137.06f, 198.0f, 148.09f);
		path.cubicTo(198.0f, 159.12f, 206.97f, 168.09f, 218.0f, 168.09f);
		path.cubicTo(229.03f, 168.09f, 238.0f, 159.12f, 238.0f, 148.09f);
		path.cubicTo(238.0f, 137.06f, 229.03f, 128.09f, 218.0f, 128.09f);
		path.transform( matrix );

		if ( clear ) {
			fillPaint.setXfermode( clearMode );
			strokePaint.setXfermode(  clearMode );
		}

		if( enabled ) {
			strokePaint.setColor( mode );
			strokePaint.setStrokeWidth( intensity );
		} else {
			canvas.drawPath(path, fillPaint);
		}
		canvas.drawPath( path, strokePaint );
		canvas.restore();
		setupPaints( 4, 3, 1, 2, 0 );

		// Matches the save made before the first shape was drawn.
		canvas.restore();
		setupPaints( 4, 3, 1, 2 );
		fillPaint.setColor(Color.parseColor("#000000"));
		// Each of these save and restore pairs encloses no drawing, so the canvas state and save
		// depth are the same after each pair as before it.
		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0 );

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0);

		canvas.save();
		canvas.restore();
		setupPaints(  4, 3, 1, 2, 0 );

		// Undoes the save made after the matrix setup; the final restore then removes the
		// centering translation.
		canvas.restore();
		// Leaves the shared paints reset, with the filter applied, for whichever draw call comes
		// next.
		setupPaints();

		canvas.restore();

	}

	@Override
	public void drawFallback(Canvas canvas, float area_width, float area_height,
							 float area_left, float area_top, boolean clear) {
		// Forces outline mode for this one call. Afterwards enabled is set to false whatever its
		// value was before.
		enabled = true;
		draw( canvas, area_width, area_height, area_left, area_top, clear);
		enabled = false;
	}

}
