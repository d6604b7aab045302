package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuActivityTest {

    @Test
    public void opensWithItsLayoutAndBecomesTheCurrentActivity() {
        SlideMenuActivity activity = Robolectric.buildActivity(SlideMenuActivity.class).setup().get();
        // currentActivity is a static field. It must point at the instance just created, not an
        // older one.
        assertSame(activity, SlideMenuActivity.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The layout puts exactly one root view, a FrameLayout, under the content frame.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
