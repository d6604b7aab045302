package com.example.photoframe.photoactivity;

import android.app.Activity;
import android.view.View;

/**
 * The Activity base of the photo screens: each one gives its own a(), b() and click handler.
 */
public abstract class PhotoActivity extends Activity {

    protected abstract int a();

    protected abstract void b();

    /**
     * Public, taking a View, the form a layout's onClick attribute needs.
     */
    public abstract void myClickHandler(View v);
}
