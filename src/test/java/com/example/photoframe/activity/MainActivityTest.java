package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.photoframe.state.AppState;
import com.pic.master.cuttlefish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Cleared so that the cancelled-pick test can check nothing was set.
        AppState.selectedBitmap = null;
        // The From extra as the dashboard's Frame button sends it.
        Intent intent = new Intent().putExtra("From", "Frame");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private ShadowActivity.IntentForResult press(int button) {
        activity.findViewById(button).performClick();
        // Robolectric records a start for result in both lists. The plain entry is removed here,
        // so later getNextStartedActivity calls only see what the result starts.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void galleryPickOpensCutActivityWithThePhoto() throws Exception {
        final File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // The provider's row: any column is index 0, and it gives the photo file's path.
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int index) { return photo.getPath(); }
            @Override public void close() { }
        });
        ShadowActivity.IntentForResult pick = press(R.id.btnGallery);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Delivered as if the gallery had answered with the picked URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A width of 40 shows the photo was decoded from the file.
        assertEquals(40, AppState.selectedBitmap.getWidth());
        assertEquals(CutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPickWithoutAFilePathReadsThePhotoThroughItsUri() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A cloud provider's row holds no file path
        Uri picked = Uri.parse("content://com.example.cloud/images/7");
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            // A row with no file path forces the screen to read the photo through its URI.
            @Override public String getString(int index) { return null; }
            @Override public void close() { }
        });
        // The PNG bytes served when the URI is opened.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        ShadowActivity.IntentForResult pick = press(R.id.btnGallery);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(40, AppState.selectedBitmap.getWidth());
        assertEquals(CutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void cameraPhotoOpensCutActivityWithThePhoto() {
        ShadowActivity.IntentForResult capture = press(R.id.btnCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The request code the result must come back with.
        assertEquals(101, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to this provider URI rather than returning the photo.
        assertEquals("content://com.pic.master.cuttlefish.provider/external_files/photo.jpg", output.toString());
        // No data intent is sent: the photo is taken from the output URI instead.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // In this host MediaStore.Images.Media.getBitmap gives a blank stand-in whatever the file
        // holds, so the photo's pixels cannot be checked; the legacy stand-in names its URI.
        assertEquals("Bitmap for " + output, shadowOf(AppState.selectedBitmap).getDescription());
        assertEquals(CutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickLeavesTheScreen() {
        ShadowActivity.IntentForResult pick = press(R.id.btnGallery);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A cancelled pick neither starts another screen nor closes this one.
        assertFalse(activity.isFinishing());
        assertNull(AppState.selectedBitmap);
    }
}
