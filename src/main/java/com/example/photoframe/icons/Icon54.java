package com.example.photoframe.icons;

import android.graphics.Canvas;
import com.example.photoframe.shapes.FrameEffect;

/**
 * Placeholder art: a solid 10-point star in a 512 x 384 box.
 */
public class Icon54 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Same as Icon53 and Icon65 apart from count or ratio.
        drawPlaceholder(canvas, width, height, x, y, clear, 10, 0.5f, 512, 384);
    }
}
