package com.example.photoframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container in Echo's layout (tagLayout) that Echo adds its inflated editor panel to. A
 * FrameLayout, so the panel added without layout params fills it.
 */
public class Echoview extends FrameLayout {
    /**
     * Layout inflation builds the view through this constructor.
     */
    public Echoview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
