/*
 * A FrameLayout that consumes touches only while activeIndex is zero or more. activeIndex starts
 * at -1 and nothing in this class changes it, so touches fall through unless other package code
 * sets it.
 */
package com.example.photoframe.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.example.photoframe.canvas.CanvasElement;

public class StickerFrameLayout extends FrameLayout{

    public StickerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int activeIndex = -1;
    CanvasElement ce = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        if (activeIndex >= 0) {
            return true;
        }

        return false;
    }
}
