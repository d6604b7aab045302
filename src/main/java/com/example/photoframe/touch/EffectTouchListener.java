package com.example.photoframe.touch;

import com.example.photoframe.activity.TransformTouchListener;

/**
 * Drags, pinches and turns the background in the Frame editor while its lock is open.
 */
public class EffectTouchListener extends TransformTouchListener {
}
