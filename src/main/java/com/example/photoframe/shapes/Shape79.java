package com.example.photoframe.shapes;

import android.graphics.Canvas;

/**
 * Placeholder art: a solid 9-sided polygon in a 384 x 512 box.
 */
public class Shape79 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Matches Shape40 with width and height swapped, so the box is 384 wide.
        drawPlaceholder(canvas, width, height, x, y, clear, 9, 1.0f, 384, 512);
    }
}
