package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.photoframe.gesture.DetectorsTest;
import com.example.photoframe.retrofit.ContentServerHelper;
import com.example.photoframe.retrofit.RetrofitClient;
import com.example.photoframe.state.AppState;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.pic.master.cuttlefish.R;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Native graphics so that getPixel on the shown and saved pictures returns real colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EchoTest {

    /**
     * The twelve frame views. Exactly one of them should be visible after a choice.
     */
    private static final int[] FRAMES = {R.id.First_Frame, R.id.Second_Frame, R.id.Third_Frame, R.id.Fourth_Frame,
            R.id.Five_Frame, R.id.Sixth_Frame, R.id.Seven_Frame, R.id.Eight_Frame, R.id.Nine_Frame, R.id.Ten_Frame,
            R.id.Leven_Frame, R.id.Twelve_Frame};

    private Bitmap photo;
    private Echo echo;

    /** Opens Echo as the image editor does: the picture, red on the left and blue on the right, in AppState. */
    @Before
    public void openEcho() {
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Columns 0 to 49 are red and 50 to 99 blue, so a mirror flip shows as red at the right
        // edge.
        for (int x = 0; x < 50; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        AppState.photoBitmap = photo;
        // No background bitmap or colour, so Echo starts with an empty backdrop.
        AppState.backgroundBitmap = null;
        AppState.backgroundColor = 0;
        echo = Robolectric.buildActivity(Echo.class).setup().get();
        // Runs the layout work posted during setup, so view sizes are not zero in the tests.
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including network callbacks posted back to
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(ImageView view) {
        // Assumes the view shows a BitmapDrawable; any other drawable throws ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void aFrameChosenFromTheStripIsTheOnlyOneShownAndMirrorTogglesTheStrip() {
        echo.findViewById(R.id.frame5).performClick();
        for (int frame : FRAMES) {
            // The other frames are INVISIBLE, not GONE, so they keep their place in the layout.
            assertEquals(frame == R.id.Five_Frame ? View.VISIBLE : View.INVISIBLE, echo.findViewById(frame).getVisibility());
        }
        // Only the chosen strip entry gets a background that marks it.
        assertNotNull(echo.findViewById(R.id.frame5).getBackground());
        assertNull(echo.findViewById(R.id.frame1).getBackground());

        echo.findViewById(R.id.mirror).performClick();
        assertEquals(View.GONE, echo.findViewById(R.id.Frames_Scroll).getVisibility());
        echo.findViewById(R.id.mirror).performClick();
        assertEquals(View.VISIBLE, echo.findViewById(R.id.Frames_Scroll).getVisibility());
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinchAndTurnThePicture() {
        View zoomPan = echo.findViewById(R.id.ZoomPan_Layout);
        View window = echo.getWindow().getDecorView();
        float x = zoomPan.getWidth() / 2f, y = zoomPan.getHeight() / 2f;
        // Sent through the window so the touch takes the same path as a finger on the screen.
        window.dispatchTouchEvent(DetectorsTest.event(MotionEvent.ACTION_DOWN, x, y));
        window.dispatchTouchEvent(DetectorsTest.event(MotionEvent.ACTION_MOVE, x + 30, y + 40));
        window.dispatchTouchEvent(DetectorsTest.event(MotionEvent.ACTION_UP, x + 30, y + 40));
        assertEquals(30, zoomPan.getTranslationX(), 0.5f);
        assertEquals(40, zoomPan.getTranslationY(), 0.5f);

        // Fingers 100 apart across, then 200 apart up and down: twice the size, a quarter turn
        window.dispatchTouchEvent(DetectorsTest.event(MotionEvent.ACTION_DOWN, x - 50, y));
        window.dispatchTouchEvent(DetectorsTest.event(DetectorsTest.SECOND_DOWN, x - 50, y, x + 50, y));
        // The gap between fingers grows from 100 to 200, giving a scale of 2. The line between
        // them turns from across to up and down, giving 90 degrees.
        window.dispatchTouchEvent(DetectorsTest.event(MotionEvent.ACTION_MOVE, x, y - 100, x, y + 100));
        assertEquals(2, zoomPan.getScaleX(), 0.01f);
        assertEquals(90, zoomPan.getRotation(), 0.5f);
    }

    /** Opens the background dialog's first category, the bikes, and waits for the content server's items. */
    private RecyclerView openBikeCategory() throws InterruptedException {
        echo.findViewById(R.id.bgs).performClick();
        idle();
        RecyclerView categories = Echo.backgroundDialog.findViewById(R.id.rvStickerMainCategory);
        // The category list holds ten entries.
        assertEquals(10, categories.getAdapter().getItemCount());
        categories.getChildAt(0).performClick();
        idle();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
        // The two stored items of category 67, then the content server's two
        for (int wait = 0; wait < 100 && items.getChildCount() < 4; wait++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(4, items.getChildCount());
        return items;
    }

    @Test
    public void reopeningACategoryStoresTheServersItemsOnce() throws Exception {
        ContentServer server = ContentServerHelper.start();
        try {
            openBikeCategory();
            // Both dialogs are cancelled so the second open builds them afresh.
            ShadowDialog.getLatestDialog().cancel();
            Echo.backgroundDialog.cancel();
            // Again in the same session: still the two stored items and the server's two
            openBikeCategory();
            // Four means the server's two items were stored once. Storing them again on reopening
            // would give six.
            assertEquals(4, new com.example.photoframe.realmdb.RealmHelper(echo).getAllFrameChildCategory("67").size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCatalogueItemGoesBehindTheEchoes() throws Exception {
        ContentServer server = ContentServerHelper.start();
        try {
            RecyclerView items = openBikeCategory();
            Dialog itemDialog = ShadowDialog.getLatestDialog();
            items.getChildAt(0).performClick();

            Bitmap item = BitmapFactory.decodeStream(echo.getContentResolver().openInputStream(
                    Uri.parse("android.resource://" + echo.getPackageName() + "/2131230853")));
            Bitmap background = shown((ImageView) echo.findViewById(R.id.background));
            assertEquals(item.getPixel(0, 0), background.getPixel(0, 0));
            // Picking an item closes both the item dialog and the category dialog.
            assertFalse(itemDialog.isShowing());
            assertFalse(Echo.backgroundDialog.isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aServerItemIsDownloadedWithProgressStoredAndPutBehindTheEchoes() throws Exception {
        ContentServer server = ContentServerHelper.start();
        try {
            // Rows 0 and 1 are the stored items, so row 2 is the first item from the server.
            View row = openBikeCategory().getChildAt(2);
            View progress = row.findViewById(R.id.downloadProgress);
            row.performClick();
            // Progress shows straight after the click, before the download ends.
            assertEquals(View.VISIBLE, progress.getVisibility());
            ImageView background = echo.findViewById(R.id.background);
            Bitmap before = shown(background);
            // Compares bitmap identity: the loop ends when the background is given a new bitmap
            // object.
            for (int wait = 0; wait < 100 && shown(background) == before; wait++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(View.GONE, progress.getVisibility());
            // The file is stored under the files directory, in a folder named after the category.
            File stored = new File(echo.getFilesDir(), "Backgrounds/Bullet & Sport Bike/bike_frame_1.png");
            Bitmap file = BitmapFactory.decodeFile(stored.getPath());
            assertEquals(file.getPixel(0, 0), shown(background).getPixel(0, 0));
            // Stored as on the device now: the category's offline list holds it
            assertEquals(3, new com.example.photoframe.realmdb.RealmHelper(echo).getAllFrameChildCategoryOffline("67").size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aServerItemSentWithoutALengthIsStillStoredAndItsProgressHidden() throws Exception {
        ContentServer server = ContentServerHelper.start();
        // A picture host that sends the file chunked, with no Content-Length
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send the body chunked.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(Files.readAllBytes(new File(ContentServer.DEFAULT_DATA_FOLDER, "67/bike_frame_1.png").toPath()));
            }
        });
        chunked.start();
        try {
            View row = openBikeCategory().getChildAt(2);
            // Only this item's thumbnail URL is repointed, after the list has loaded, so just the
            // download goes to the chunked host.
            echo.childCategories.get(2).setThumbnail_img("http://127.0.0.1:" + chunked.getAddress().getPort() + "/bike_frame_1.png");
            View progress = row.findViewById(R.id.downloadProgress);
            row.performClick();
            ImageView background = echo.findViewById(R.id.background);
            Bitmap before = shown(background);
            for (int wait = 0; wait < 100 && shown(background) == before; wait++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(View.GONE, progress.getVisibility());
            assertEquals(3, new com.example.photoframe.realmdb.RealmHelper(echo).getAllFrameChildCategoryOffline("67").size());
        } finally {
            chunked.stop(0);
            server.stop();
        }
    }

    @Test
    public void aFailedDownloadSaysSoAndLeavesTheBackground() throws Exception {
        ContentServer server = ContentServerHelper.start();
        try {
            View row = openBikeCategory().getChildAt(2);
            // The server goes away before the item is picked
            server.stop();
            View progress = row.findViewById(R.id.downloadProgress);
            ImageView background = echo.findViewById(R.id.background);
            Bitmap before = shown(background);
            row.performClick();
            // Waits for the progress to be hidden, since a failure brings no new background to
            // wait for.
            for (int wait = 0; wait < 100 && progress.getVisibility() == View.VISIBLE; wait++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(View.GONE, progress.getVisibility());
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
            // The same bitmap object, so the background was never replaced.
            assertSame(before, shown(background));
            // Still the two stored items: a failed download adds nothing to the offline list.
            assertEquals(2, new com.example.photoframe.realmdb.RealmHelper(echo).getAllFrameChildCategoryOffline("67").size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anErrorStatusFromTheServerLeavesTheStoredItemsOfTheCategory() throws Exception {
        ContentServer server = ContentServerHelper.start();
        // Nothing answers under this path: the server replies 404, with no list
        System.setProperty("photoframe.content.server", "http://127.0.0.1:" + server.getPort() + "/none/");
        try {
            echo.findViewById(R.id.bgs).performClick();
            idle();
            ((RecyclerView) Echo.backgroundDialog.findViewById(R.id.rvStickerMainCategory)).getChildAt(0).performClick();
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
            // No item arrives to wait for, so the test waits for OkHttp's dispatcher to empty and
            // then delivers the callbacks.
            for (int wait = 0; wait < 100 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; wait++) {
                Thread.sleep(50);
            }
            idle();
            RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
            // Only the two stored items are listed after the error reply.
            assertEquals(2, items.getChildCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void okInTheColourPickerPaintsTheBackdrop() {
        // The picker colour is preset so that OK applies green without any touch on the picker.
        AppState.pickerColor = Color.GREEN;
        echo.findViewById(R.id.bgcolor).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.GREEN, ((ColorDrawable) echo.findViewById(R.id.background).getBackground()).getColor());
    }

    @Test
    public void flipMirrorsThePhotoInEverySlot() {
        echo.findViewById(R.id.flip).performClick();
        // Three slots are checked as samples of the copies.
        for (int slot : new int[]{R.id.imagef1_1, R.id.imagef12_9, R.id.centerView5}) {
            Bitmap shown = shown((ImageView) echo.findViewById(slot));
            // After the flip, the former right half, blue, is at x = 0.
            assertEquals(Color.BLUE, shown.getPixel(0, 50));
            assertEquals(Color.RED, shown.getPixel(99, 50));
        }
    }

    @Test
    public void eraseEditsThePhotoInTheImageEditorAndComesBackWithIt() {
        echo.findViewById(R.id.erase).performClick();
        Intent toEditor = shadowOf(echo).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), toEditor.getComponent().getClassName());

        // The editor reads this static to decide where Done goes.
        PhotoFrameUtils.menuSelection = Dashboard.FEATURE_ECHO;
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, toEditor).setup().get();
        idle();
        View editImage = editor.findViewById(R.id.imgEditor);
        // One touch at the centre erases the photo there.
        editImage.dispatchTouchEvent(DetectorsTest.event(MotionEvent.ACTION_DOWN, editImage.getWidth() / 2f, editImage.getHeight() / 2f));
        editor.findViewById(R.id.btnDone).performClick();

        Echo back = Robolectric.buildActivity(Echo.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        Bitmap shown = shown((ImageView) back.findViewById(R.id.imagef1_1));
        assertEquals(Color.RED, shown.getPixel(0, 50));
        // The left edge stays red while the touched centre is now fully transparent.
        assertEquals(0, Color.alpha(shown.getPixel(50, 50)));
    }

    @Test
    public void saveWritesTheCompositionIntoMyCreations() throws Exception {
        echo.findViewById(R.id.save).performClick();
        // The picture is saved in a folder named after the app on external storage; exactly one
        // file is expected.
        File[] saved = new File(Environment.getExternalStorageDirectory(), echo.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            picture = BitmapFactory.decodeStream(in);
        }
        View main = echo.findViewById(R.id.main);
        // The saved picture covers the main view, so it has the main view's width.
        assertEquals(main.getWidth(), picture.getWidth());
        // The front copy, imagef1_1, holds the photo's red half at its left edge
        View front = echo.findViewById(R.id.imagef1_1);
        int[] at = new int[2], mainAt = new int[2];
        front.getLocationInWindow(at);
        main.getLocationInWindow(mainAt);
        // Two pixels inside the front copy's left edge, at half its height, in coordinates
        // relative to the main view.
        int pixel = picture.getPixel(at[0] - mainAt[0] + 2, at[1] - mainAt[1] + front.getHeight() / 2);
        // Tolerant thresholds rather than an exact red.
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60);

        Intent toCreations = shadowOf(echo).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), toCreations.getComponent().getClassName());
        assertTrue(echo.isFinishing());
        Robolectric.buildActivity(MyCreationActivity.class, toCreations).setup();
        // Once the creations screen has opened, its static list holds the saved file's path.
        assertTrue(MyCreationActivity.imagePaths.contains(saved[0].getAbsolutePath()));
    }

    @Test
    public void theToolbarLabelsFitOnOneLine() {
        for (int tool : new int[]{R.id.bgs, R.id.bgcolor, R.id.erase, R.id.mirror, R.id.save}) {
            // Line counts are only known after layout, which setup has run.
            assertEquals(1, ((TextView) echo.findViewById(tool)).getLineCount());
        }
    }

    @Test
    public void backReturnsToTheDashboard() {
        echo.onBackPressed();
        assertEquals(Dashboard.class.getName(), shadowOf(echo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(echo.isFinishing());
    }
}
