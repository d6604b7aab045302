package com.example.photoframe.shapes;

import android.graphics.Canvas;

/**
 * Placeholder art: a solid 9-point star in a 384 x 512 box.
 */
public class Shape94 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Matches Shape17 except the width, which is 384 here against 512.
        drawPlaceholder(canvas, width, height, x, y, clear, 9, 0.5f, 384, 512);
    }
}
