package com.example.photoframe.icons;

import android.graphics.Canvas;
import com.example.photoframe.shapes.FrameEffect;

/**
 * Placeholder art: a solid 4-point blunt star in a 512 x 384 box.
 */
public class Icon59 extends FrameEffect {
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Same as Icon48 apart from the ratio, 0.75 here.
        drawPlaceholder(canvas, width, height, x, y, clear, 4, 0.75f, 512, 384);
    }
}
