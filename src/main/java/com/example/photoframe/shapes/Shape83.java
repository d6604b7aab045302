package com.example.photoframe.shapes;

import android.graphics.Canvas;

/**
 * Placeholder art: a solid ellipse in a 384 x 512 box.
 */
public class Shape83 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Matches Shape10 except the width, which is 384 here against 512.
        drawPlaceholder(canvas, width, height, x, y, clear, 40, 1.0f, 384, 512);
    }
}
