package com.example.photoframe.touch;

import com.example.photoframe.activity.TransformTouchListener;

/**
 * Drags, pinches and turns the cut-out in the Frame editor.
 */
public class BackTouchListener extends TransformTouchListener {
}
