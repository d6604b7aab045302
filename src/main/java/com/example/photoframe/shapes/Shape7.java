package com.example.photoframe.shapes;

import android.graphics.Canvas;

/**
 * Placeholder art: a solid 10-sided polygon in a 512 x 512 box.
 */
public class Shape7 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // 10 is the side count; Shape41 and Shape80 pass it with the other boxes.
        drawPlaceholder(canvas, width, height, x, y, clear, 10, 1.0f, 512, 512);
    }
}
