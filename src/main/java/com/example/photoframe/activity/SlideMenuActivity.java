/*
 * A PhotoActivity that shows default_layout, leaves its overridden hooks empty, and exposes itself
 * to other code through the static currentActivity.
 */
package com.example.photoframe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.photoframe.photoactivity.PhotoActivity;
import com.pic.master.cuttlefish.R;

public class SlideMenuActivity extends PhotoActivity {

    public static Activity currentActivity;

    @Override
    protected int a() {
        return 0;
    }

    @Override
    protected void b() {

    }

    @Override
    public void myClickHandler(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_layout);
        // The static field keeps the last created instance until that instance is destroyed.
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance, when destroyed, from clearing a newer one
        // that has already replaced it.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

}
