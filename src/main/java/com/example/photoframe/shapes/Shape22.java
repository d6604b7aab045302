package com.example.photoframe.shapes;

import android.graphics.Canvas;

/**
 * Placeholder art: a solid 3-point blunt star in a 512 x 512 box.
 */
public class Shape22 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // 0.75f is the blunt-star value, between the stars' 0.5f and the polygons' 1.0f.
        drawPlaceholder(canvas, width, height, x, y, clear, 3, 0.75f, 512, 512);
    }
}
