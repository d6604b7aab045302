package com.example.photoframe.icons;

import android.graphics.Canvas;
import com.example.photoframe.shapes.FrameEffect;

/**
 * Placeholder art: a solid 3-point star in a 512 x 384 box.
 */
public class Icon47 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Icon47 to Icon57 use ratio 0.5 and differ only in count.
        drawPlaceholder(canvas, width, height, x, y, clear, 3, 0.5f, 512, 384);
    }
}
