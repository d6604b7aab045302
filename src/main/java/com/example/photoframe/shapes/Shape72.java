package com.example.photoframe.shapes;

import android.graphics.Canvas;

/**
 * Placeholder art: a solid 4-sided polygon in a 384 x 512 box.
 */
public class Shape72 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Matches Shape34 with width and height swapped, so the box is 384 wide.
        drawPlaceholder(canvas, width, height, x, y, clear, 4, 1.0f, 384, 512);
    }
}
