/*
 * Draws a fixed cloud-shaped vector path, authored in a 512-by-512 coordinate space, scaled
 * uniformly to fit and centred within a w-by-h area and shifted by the given offsets. The paints,
 * path, matrix and computed scale are static, so every instance shares them, and each draw resets
 * them before use. draw either fills the shape in black or, when the inherited enabled flag is
 * set, strokes only its outline with the inherited mode colour and intensity width. drawFallback
 * forces that outline form for one call.
 */
package com.example.photoframe.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.example.photoframe.shapes.FrameEffect;

public class CloudIcon extends FrameEffect {
    /**
     * Uniform fit factor for the current draw; every call overwrites it.
     */
    private static float scale;
        private static final Paint fillPaint = new Paint();
        private static final Paint strokePaint = new Paint();
        private static final Path path = new Path();
        private static final Matrix matrix = new Matrix();

        /**
         * Optional filter applied to both paints each time setupPaints resets them; null leaves
         * colours unfiltered.
         */
        protected static ColorFilter colorFilter5 = null;
        /**
         * Resets both paints to antialiased fill and stroke styles, clearing any colour, width or
         * transfer mode left from an earlier pass.
         */
        private static void setupPaints(Integer... stroke){
            fillPaint.reset();
            strokePaint.reset();

            if(colorFilter5 != null){
                fillPaint.setColorFilter(colorFilter5);
                strokePaint.setColorFilter(colorFilter5);
            }

            fillPaint.setAntiAlias(true);
            strokePaint.setAntiAlias(true);

            fillPaint.setStyle(Paint.Style.FILL);
            strokePaint.setStyle(Paint.Style.STROKE);

            for (int ignored : stroke) {
            }
        }

        @Override
        public void draw(Canvas canvas, float w, float h, float xOffset, float yOffset, boolean isCanvasOverlay) {
            float scale2 = w / 512;
            float scale3 = h / 512;

            // Taking the smaller of the two ratios keeps the aspect ratio; for w=1024 and h=768
            // the scale is 768/512 = 1.5.
            scale = scale2 < scale3 ? scale2 : scale3;

            setupPaints();

            canvas.save();

            // Centres the scaled square: with the example above, x = (1024 - 768) / 2 = 128 and y
            // = 0, before the offsets are added.
            canvas.translate((w - 512 * scale) / 2 + xOffset, (h - 512 * scale) / 2 + yOffset);
            matrix.reset();
            matrix.setScale(scale,scale);

    canvas.save();
    // Fully transparent, so the stroke pass leaves no visible outline unless the enabled branch
    // replaces this colour.
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    // The miter limit grows with the fit scale.
    strokePaint.setStrokeMiter(4 * scale);
    // Enlarges by a further 4% about the translated origin, so the drawn shape extends slightly
    // past the 512 * scale square to the right and bottom.
    canvas.scale(1.04F,1.04F);

    //clouds
    canvas.save();
    
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    path.moveTo(489.74F,236.59F);
    path.cubicTo(489.14F,233.99F,487.52F,231.8F,485.35F,230.43F);
    path.cubicTo(486.8F,228.22F,487.34F,225.46F,486.72F,222.76F);
    path.cubicTo(485.67F,218.21F,481.66F,215.14F,476.74F,215.14F);
    path.cubicTo(476.16F,215.14F,475.57F,215.18F,475F,215.27F);
    path.cubicTo(465.85F,216.69F,457.42F,217.4F,449.93F,217.4F);
    path.cubicTo(449.93F,217.4F,449.93F,217.4F,449.92F,217.4F);
    path.cubicTo(403.81F,217.4F,391.82F,191.48F,373.68F,152.25F);
    path.cubicTo(369.99F,144.26F,366.16F,136.01F,361.75F,127.33F);
    path.cubicTo(354.91F,113.89F,343.41F,101.29F,327.57F,89.86F);
    path.cubicTo(313.07F,79.42F,295.25F,70.16F,274.6F,62.34F);
    path.cubicTo(235.93F,47.73F,190.07F,39.35F,148.75F,39.35F);
    path.cubicTo(126.65F,39.35F,107.31F,41.7F,91.24F,46.34F);
    path.cubicTo(73.84F,51.37F,61.1F,58.8F,53.67F,68.63F);
    path.cubicTo(24.76F,106.91F,71.4F,132.45F,73.81F,179.52F);
    path.cubicTo(48.73F,158.17F,20.13F,145.62F,2.19F,150.08F);
    path.cubicTo(1.35F,150.29F,0.63F,150.82F,0.29F,151.61F);
    path.cubicTo(-0.04F,152.41F,0.04F,153.32F,0.51F,154.05F);
    path.cubicTo(29.9F,199.02F,29.89F,257.35F,0.49F,302.63F);
    path.cubicTo(0.02F,303.36F,-0.23F,304.38F,0.29F,305.08F);
    path.cubicTo(1.69F,306.96F,5.97F,307.07F,7.93F,307.07F);
    path.cubicTo(26.73F,307.07F,61.5F,293.25F,73.92F,275.52F);
    path.cubicTo(78.69F,349.54F,-54.85F,431.11F,205.35F,390.81F);
    path.cubicTo(189.04F,415.81F,155.71F,433.74F,161.04F,445.38F);
    path.cubicTo(167.71F,459.98F,279.33F,446.86F,306.4F,372.85F);
    path.cubicTo(391.74F,346.49F,396.72F,250.74F,479.24F,250.74F);
    path.cubicTo(490.88F,250.51F,490.35F,239.23F,489.74F,236.59F);
    // A second subpath, a small circle of radius about 12.5 centred near (357, 213).
    path.moveTo(357.16F,225.83F);
    path.cubicTo(350.28F,225.83F,344.71F,220.26F,344.71F,213.38F);
    path.cubicTo(344.71F,206.51F,350.28F,200.93F,357.16F,200.93F);
    path.cubicTo(364.03F,200.93F,369.61F,206.51F,369.61F,213.38F);
    path.cubicTo(369.61F,220.26F,364.03F,225.83F,357.16F,225.83F);
    // Maps the 512-unit coordinates into canvas units using the fit scale; the canvas scale of
    // 1.04 then applies on top.
    path.transform(matrix);
    // In overlay mode both paints take the inherited clearMode transfer mode, so the shape acts on
    // existing pixels instead of painting black; the next setupPaints call removes it again.
    if(isCanvasOverlay){
        fillPaint.setXfermode(this.clearMode);
        strokePaint.setXfermode(this.clearMode);
    }
    
    // When enabled, only the outline is drawn, in the mode colour with width intensity; otherwise
    // the black fill is drawn and the stroke that follows stays transparent.
    if(enabled) {
        strokePaint.setColor(mode);
        strokePaint.setStrokeWidth(intensity);
    } else {
        canvas.drawPath(path, fillPaint);
    }
    
    canvas.drawPath(path,strokePaint);
    // Pops the save made just before the cloud path.
    canvas.restore();


    setupPaints(4,3,1,2);
    
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    canvas.save();
    
    canvas.restore();


    setupPaints(4,3,1,2,0);
    
    // Matches the save made before the 1.04 scale; the final restore below matches the save made
    // before the centring translate, leaving the canvas as it was on entry.
    canvas.restore();

            setupPaints();
            canvas.restore();
        }

        @Override
        public void drawFallback(Canvas canvas, float w, float h, float xOffset, float yOffset, boolean isCanvasOverlay) {
            // If draw returns normally, enabled ends false whatever its earlier value, because it
            // is cleared afterwards.
            enabled = true;
            draw(canvas, w, h, xOffset, yOffset, isCanvasOverlay);
            enabled = false;
        }
    }
