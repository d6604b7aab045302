/*
 * A ViewPager that stores the x position of each touch-down in downX and then leaves every
 * intercept decision to the standard ViewPager logic; setImage only keeps a reference to an
 * ImageView.
 */
package com.example.photoframe.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyViewPager extends ViewPager{

    private ImageView image;
    private float downX;
    
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ImageView i){
        image=i;
    }
    
    

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            ev.getX();
            break;
        }

        return super.onInterceptTouchEvent(ev);
    }

   
}
