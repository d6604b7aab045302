package com.example.photoframe.shapes;

import android.graphics.Canvas;

/**
 * Placeholder art: a solid 6-sided polygon in a 512 x 384 box.
 */
public class Shape37 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Matches Shape3 except the height, which is 384 here against 512.
        drawPlaceholder(canvas, width, height, x, y, clear, 6, 1.0f, 512, 384);
    }
}
