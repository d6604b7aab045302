package com.example.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.photoframe.retrofit.ContentServerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host: launches the manifest's launcher activity as Android's launcher
 * does, lets the splash run out and writes a PNG of the screen it lands on to target/start-screen.png.
 * The content-server stand-in starts with it on 127.0.0.1.
 * Run with: mvn -q test -Dtest=StartApp (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Starts the launcher activity and follows the screens it opens for ten seconds of app time. */
    public static Activity launch() throws Exception {
        // The content server starts before the first screen, so screens that load content can
        // reach it.
        ContentServerHelper.start();
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // 100 steps of 100 ms make ten seconds of app time. Each step runs the main looper's due
        // work, then follows any activity the current screen started.
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Only the latest screen is followed. The one that started it is left as it is.
                activity = start(next);
            }
        }
        return activity;
    }

    private static Activity start(Intent intent) throws Exception {
        // The intent must name its component, because the class to build is taken from it.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create to resume and makes it visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view: at 360 x 640 dp and xhdpi, that is 720 x 1280
        // pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path, so the file goes under the directory the test runs from.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Landed on " + activity.getClass().getName() + "; picture: " + out.getAbsolutePath());
    }
}
