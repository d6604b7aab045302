package com.example.photoframe.shapes;

import android.graphics.Canvas;

/**
 * Placeholder art: a solid 8-point star in a 512 x 512 box.
 */
public class Shape16 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // 8 points at 0.5f; Shape27 passes the same count at 0.75f.
        drawPlaceholder(canvas, width, height, x, y, clear, 8, 0.5f, 512, 512);
    }
}
