package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.photoframe.StartApp;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void splashRunsOutOnTheDashboard() throws Exception {
        // Fails if the splash stops on any screen other than the dashboard.
        Activity landed = StartApp.launch();
        assertTrue(landed instanceof Dashboard);
    }

    @Test
    public void eachChoiceOpensItsScreenWithItsExtra() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        dashboard.findViewById(R.id.btnFrame).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked before
        // the next one.
        Intent frame = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), frame.getComponent().getClassName());
        assertEquals("Frame", frame.getStringExtra("From"));
        // The choice is also kept in the static menuSelection, which the editor screens read
        // later.
        assertEquals(Dashboard.FEATURE_FRAME, PhotoFrameUtils.menuSelection);

        dashboard.findViewById(R.id.btnEcho).performClick();
        Intent echo = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), echo.getComponent().getClassName());
        assertEquals("Echo", echo.getStringExtra("From"));
        assertEquals(Dashboard.FEATURE_ECHO, PhotoFrameUtils.menuSelection);

        dashboard.findViewById(R.id.btnMyCreation).performClick();
        Intent creations = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), creations.getComponent().getClassName());
    }
}
