package com.example.photoframe.application;

import android.app.Activity;

/**
 * Bound to the screen that creates it; CutActivity only constructs it.
 */
public class ActivityHelper {

    /**
     * Construction keeps no reference to the activity and has no effect.
     */
    public ActivityHelper(Activity activity) {
    }
}
