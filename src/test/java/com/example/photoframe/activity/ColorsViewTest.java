package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.photoframe.retrofit.ContentServerHelper;
import com.example.photoframe.retrofit.RetrofitClient;
import com.example.photoframe.realmdb.FrameChildCategory;
import com.example.photoframe.realmdb.RealmHelper;
import com.example.photoframe.state.AppState;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.example.photoframe.view.StickerView;
import com.pic.master.cuttlefish.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import okhttp3.OkHttpClient;

/**
 * Runs under Robolectric with native graphics, so bitmaps hold real pixels and the getPixel checks
 * below compare actual colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsViewTest {
    ColorsView activity;
    ContentServer server;

    @Before
    public void open() throws Exception {
        // Each test gets its own content server. The failure tests stop it mid-test so that a
        // download cannot complete.
        server = ContentServerHelper.start();
        // As the image editor hands it on: left half red, right half blue
        Bitmap cutOut = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.BLUE);
        // Columns 0–19 are red and 20–39 are blue. A horizontal flip therefore puts blue at x=0
        // and red at x=39.
        for (int x = 0; x < 20; x++) for (int y = 0; y < 30; y++) cutOut.setPixel(x, y, Color.RED);
        // The editor keeps its shared state in statics. Each one is set here, before the activity
        // is built, so every test starts from the same values.
        AppState.backImageBitmap = cutOut;
        AppState.backgroundBitmap = null;
        AppState.mode = 0;
        // A colour dialog confirmed without a touch keeps this colour. That is why the colour
        // tests expect blue.
        ColorsView.pickedColor = Color.BLUE;
        PhotoFrameUtils.keepBackgroundFlag = 0;
        PhotoFrameUtils.noBackgroundFlag = 0;
        PhotoFrameUtils.colorBackgroundFlag = 0;
        // setup() takes the activity through create, start and resume before any view is looked
        // up.
        activity = Robolectric.buildActivity(ColorsView.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs what has been posted to the main looper so far. Click handlers and network replies
     * delivered to the main thread only take effect here.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The positive button is the dialog's OK. Idling afterwards lets its listener's posted work
     * land.
     */
    static void clickOk(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Lays the list out and gives its row. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition gives null. The 2000-pixel height keeps every tested
        // position on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the content server's items to be merged into the list. */
    static void awaitItems(RecyclerView list, int count) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds. The sleep lets network threads
        // finish, and the idle lets their results reach the adapter.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(50);
            idle();
        }
        // Asserting after the loop reports the real count when the wait times out.
        assertEquals(count, list.getAdapter().getItemCount());
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** A drag of one finger on the window. */
    void drag(float x, float y, float dx, float dy) {
        // Touches go through the decor view, so they reach whichever view the window routes them
        // to, as a finger would.
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves at 10 ms steps. A dx of 30 moves 7.5, 15, 22.5 and then 30 pixels.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * The half-size is multiplied by the scale, so the point stays on the view's middle after it
     * has been pinched.
     */
    static float[] centreOnWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() * v.getScaleX() / 2, at[1] + v.getHeight() * v.getScaleY() / 2};
    }

    /** Taps Backgrounds and opens the picker screen it starts. */
    private SelectBackgroundActivity openBackgroundPicker() {
        // Robolectric records the started intent but does not launch it, so the picker is built
        // from that intent.
        click(R.id.backgrounds);
        return Robolectric.buildActivity(SelectBackgroundActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /**
     * Expects a BitmapDrawable. Any other drawable fails with a ClassCastException.
     */
    static int shownPixel(View imageView, int x, int y) {
        return ((BitmapDrawable) ((android.widget.ImageView) imageView).getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void aCatalogueBackgroundIsPickedAndTheScreenClosesBack() throws Exception {
        click(R.id.backgrounds);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectBackgroundActivity.class.getName(), next.getComponent().getClassName());
        SelectBackgroundActivity select = Robolectric.buildActivity(SelectBackgroundActivity.class, next).setup().get();
        RecyclerView categories = select.findViewById(R.id.rvFrameCategory);
        // The picker lists ten seeded categories.
        assertEquals(10, categories.getAdapter().getItemCount());
        clickRow(categories, 0);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
        // The category's two stored backgrounds and the content server's two
        awaitItems(items, 4);
        clickRow(items, 0);
        // The picker closes itself once a background is chosen.
        assertTrue(select.isFinishing());
        // The catalogue is seeded once: a second visit lists the same ten categories
        SelectBackgroundActivity again = Robolectric.buildActivity(SelectBackgroundActivity.class, next).setup().get();
        assertEquals(10, ((RecyclerView) again.findViewById(R.id.rvFrameCategory)).getAdapter().getItemCount());
        // The editor's background view now shows the chosen bitmap.
        assertEquals(AppState.backgroundBitmap.getPixel(5, 5), shownPixel(ColorsView.effectImage, 5, 5));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blur).getVisibility());
    }

    @Test
    public void aServerBackgroundIsDownloadedWithProgressAndApplied() throws Exception {
        SelectBackgroundActivity select = openBackgroundPicker();
        clickRow(select.findViewById(R.id.rvFrameCategory), 0);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
        awaitItems(items, 4);
        // Rows 0 and 1 are the stored backgrounds, so row 2 is the first one from the content
        // server.
        View tapped = row(items, 2);
        View progress = tapped.findViewById(R.id.downloadProgress);
        tapped.performClick();
        // The progress indicator shows at once on the tap, before the looper is idled.
        assertEquals(View.VISIBLE, progress.getVisibility());
        for (int i = 0; i < 100 && !select.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(select.isFinishing());
        assertEquals(View.GONE, progress.getVisibility());
        // The download is stored under the files directory, in a folder named after the category.
        File stored = new File(activity.getFilesDir(), "Backgrounds/Bullet & Sport Bike/bike_frame_1.png");
        assertEquals(BitmapFactory.decodeFile(stored.getPath()).getPixel(5, 5), AppState.backgroundBitmap.getPixel(5, 5));
        // Three: the category's two stored backgrounds plus the one just downloaded.
        assertEquals(3, new RealmHelper(activity).getAllFrameChildCategoryOffline("67").size());
    }

    @Test
    public void aServerStickerIsDownloadedWithProgressAndPutOnThePicture() throws Exception {
        click(R.id.stickers);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory), 0);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
        awaitItems(items, 5);
        View tapped = row(items, 3);
        View progress = tapped.findViewById(R.id.downloadProgress);
        tapped.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        for (int i = 0; i < 100 && ColorsView.stickerViews.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, ColorsView.stickerViews.size());
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(new File(activity.getFilesDir(), "Cuttlefish/Bird/bird_sticker_1.png").isFile());
        assertEquals(4, new RealmHelper(activity).getAllStickerChildCategoryOffline("50").size());
    }

    @Test
    public void aBackgroundDownloadThatFailsIsNotAppliedAndSaysSo() throws Exception {
        SelectBackgroundActivity select = openBackgroundPicker();
        clickRow(select.findViewById(R.id.rvFrameCategory), 0);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
        awaitItems(items, 4);
        View tapped = row(items, 2);
        Bitmap before = AppState.backgroundBitmap;
        // With the server gone, the download of a server item cannot succeed.
        server.stop();
        tapped.performClick();
        awaitToast("Download failed");
        assertFalse(select.isFinishing());
        // The same bitmap object, so a failed download leaves the background untouched.
        assertSame(before, AppState.backgroundBitmap);
        assertEquals(View.GONE, tapped.findViewById(R.id.downloadProgress).getVisibility());
    }

    @Test
    public void aStickerDownloadThatFailsIsNotAddedAndSaysSo() throws Exception {
        click(R.id.stickers);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory), 0);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
        awaitItems(items, 5);
        View tapped = row(items, 3);
        server.stop();
        tapped.performClick();
        awaitToast("Download failed");
        assertTrue(ColorsView.stickerViews.isEmpty());
        assertEquals(View.GONE, tapped.findViewById(R.id.downloadProgress).getVisibility());
    }

    static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBackgroundSentWithoutItsLengthIsStoredOnceDownloaded() throws Exception {
        // A server that sends the picture in chunks, with no content length
        byte[] picture = Files.readAllBytes(new File(ContentServer.DEFAULT_DATA_FOLDER, "67/bike_frame_1.png").toPath());
        // Port 0 lets the system choose a free port.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path under this context answers with the same picture.
        chunked.createContext("/", exchange -> {
            // A length of 0 makes the JDK server send a chunked body with no Content-Length.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                // Closing the stream ends the chunked body.
                out.write(picture);
            }
        });
        chunked.start();
        try {
            SelectBackgroundActivity select = openBackgroundPicker();
            FrameChildCategory item = new FrameChildCategory();
            item.setChild_Frame_Category_Id(6799);
            item.setFrameCategory_Id("67");
            item.setStatus("1");
            item.setImg_name("bike_frame_9");
            // The item's address points at the chunked server, so tapping it downloads from there.
            item.setThumbnail_img("http://127.0.0.1:" + chunked.getAddress().getPort() + "/bike_frame_9.png");
            // Stored before the category opens, so the category lists it.
            new RealmHelper(activity).addFrameChildCategory(item);
            clickRow(select.findViewById(R.id.rvFrameCategory), 0);
            RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
            // The two stored backgrounds, this one and the content server's two
            awaitItems(items, 5);
            // Row 2 is the item added above, after the two stored backgrounds.
            View tapped = row(items, 2);
            tapped.performClick();
            for (int i = 0; i < 100 && !select.isFinishing(); i++) {
                Thread.sleep(50);
                idle();
            }
            assertTrue(select.isFinishing());
            assertEquals(View.GONE, tapped.findViewById(R.id.downloadProgress).getVisibility());
            assertTrue(new File(activity.getFilesDir(), "Backgrounds/Bullet & Sport Bike/bike_frame_9.png").isFile());
            // Three, as in the server download test: the added item counts once after its
            // download.
            assertEquals(3, new RealmHelper(activity).getAllFrameChildCategoryOffline("67").size());
        } finally {
            // Stops at once, without waiting for open exchanges.
            chunked.stop(0);
        }
    }

    @Test
    public void anHttpErrorFromTheServerLeavesTheStoredBackgroundsShown() throws Exception {
        // The content server answers 404 under this address
        System.setProperty("photoframe.content.server", "http://127.0.0.1:" + server.getPort() + "/files/");
        SelectBackgroundActivity select = openBackgroundPicker();
        clickRow(select.findViewById(R.id.rvFrameCategory), 0);
        // The item count cannot show that the reply has arrived, because it is 2 both before and
        // after. The test therefore waits for OkHttp's running calls to drain.
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        // No idle inside the loop: the calls run on OkHttp threads, and one idle afterwards
        // delivers their result.
        for (int i = 0; i < 100 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        idle();
        // Only the category's two stored backgrounds. Nothing from the failed request is merged.
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory)).getAdapter().getItemCount());
    }

    @Test
    public void theColourButtonPaintsTheBackground() {
        click(R.id.bgcolor);
        clickOk(ShadowDialog.getLatestDialog());
        // Confirming without a touch applies the blue set up before the activity was built.
        assertEquals(Color.BLUE, ((ColorDrawable) ColorsView.effectImage.getBackground()).getColor());
        assertEquals(1, PhotoFrameUtils.colorBackgroundFlag);
    }

    @Test
    public void theColourDialogsOpenAtTheColourPickedLast() {
        click(R.id.bgcolor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Touches halfway down the hue bar and at the square's top right pick a full, bright hue
        View hue = dialog.findViewById(R.id.ambilwarna_viewHue), square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2f, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth() - 1, 0, 0));
        clickOk(dialog);
        int picked = ((ColorDrawable) ColorsView.effectImage.getBackground()).getColor();
        // Neither the starting blue nor black. Black would mean the touch landed at zero
        // brightness.
        assertNotEquals(Color.BLUE, picked);
        assertNotEquals(Color.BLACK, picked);
        click(R.id.bgcolor);
        // The next colour dialog opens with the last pick as its old colour.
        assertEquals(picked, ((ColorDrawable) ShadowDialog.getLatestDialog().findViewById(R.id.ambilwarna_oldColor).getBackground()).getColor());
        // The text-colour dialog opens at that same pick.
        typeText("Hello").findViewById(R.id.llTextColor).performClick();
        assertEquals(picked, ((ColorDrawable) ShadowDialog.getLatestDialog().findViewById(R.id.ambilwarna_oldColor).getBackground()).getColor());
    }

    @Test
    public void noBackgroundShowsThePlainPlaceholder() {
        click(R.id.llNonBG);
        // The placeholder is a solid grey, checked at one pixel near the corner.
        assertEquals(0xFFE0E0E0, shownPixel(ColorsView.effectImage, 1, 1));
        assertEquals(1, PhotoFrameUtils.noBackgroundFlag);
    }

    @Test
    public void theBlurSliderBlursTheBackground() {
        Bitmap background = AppState.backgroundBitmap;
        ((SeekBar) activity.findViewById(R.id.blur)).setProgress(8);
        // At the edge of the default background's hill, sky and grass mix
        int blurred = shownPixel(ColorsView.effectImage, 24, 42);
        // The result differs from the unblurred pixel and from the one four rows up, so it is a
        // mix of them rather than a copy of either.
        assertNotEquals(background.getPixel(24, 42), blurred);
        assertNotEquals(background.getPixel(24, 38), blurred);
    }

    @Test
    public void theCutOutIsDraggedPinchedAndTurned() {
        View cutOut = activity.findViewById(R.id.iv_back_img);
        float[] c = centreOnWindow(cutOut);
        drag(c[0], c[1], 30, 20);
        assertEquals(30, cutOut.getTranslationX(), 1);
        assertEquals(20, cutOut.getTranslationY(), 1);

        // Measured again because the drag above moved the view.
        c = centreOnWindow(cutOut);
        View root = activity.getWindow().getDecorView();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        long t = SystemClock.uptimeMillis();
        // The first finger lands 10 pixels left of the centre.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0] - 10, c[1], 0));
        // The second finger lands 10 pixels right, so the fingers start 20 apart. Its pointer
        // index, 1, is shifted into the action.
        root.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids,
                c[0] - 10, c[1], c[0] + 10, c[1]));
        // The fingers spread to twice their distance and turn a quarter clockwise
        root.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, ids, c[0], c[1] - 20, c[0], c[1] + 20));
        // The span between the fingers goes from (20, 0) to (0, 40). Its length doubles from 20 to
        // 40, giving scale 2. Its angle turns from 0° to 90°, clockwise because y grows downward.
        assertEquals(2f, cutOut.getScaleX(), 0.01f);
        assertEquals(90f, cutOut.getRotation(), 0.01f);
    }

    /**
     * Two-pointer event at t+10 with no meta or button state, precision 1, and device, edge flags,
     * source and flags all 0.
     */
    static MotionEvent twoFingers(long t, int action, MotionEvent.PointerProperties[] ids, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        return MotionEvent.obtain(t, t + 10, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theLocksHoldTheCutOutAndTheBackgroundStill() {
        View cutOut = activity.findViewById(R.id.iv_back_img);
        View background = activity.findViewById(R.id.iv_effect_img);
        float[] c = centreOnWindow(cutOut);
        // The first click shuts the cut-out's lock.
        click(R.id.iv_lock);
        drag(c[0], c[1], 30, 0);
        // Locked, the cut-out stays; the touch reaches the background, whose lock is open
        assertEquals(0, cutOut.getTranslationX(), 0.01);
        // The drag passed through the cut-out and moved the background by its full 30 pixels.
        assertEquals(30, background.getTranslationX(), 1);

        // The second click opens the cut-out's lock again.
        click(R.id.iv_lock);
        drag(c[0], c[1], 30, 0);
        assertEquals(30, cutOut.getTranslationX(), 1);

        // The background's lock: open, then shut
        click(R.id.iv_bglock);
        drag(100, 10, 0, 20);
        assertEquals(20, background.getTranslationY(), 1);
        // With the lock shut, the repeated drag below leaves the background at 20 rather than 40.
        click(R.id.iv_bglock);
        drag(100, 10, 0, 20);
        assertEquals(20, background.getTranslationY(), 1);
    }

    @Test
    public void onASecondSessionTheBlurBarShowsBesideTheOpacityBarAndTakesItsDrag() {
        // The first session set AppState.backgroundLockFlag, so this one shows the blur row too
        activity = Robolectric.buildActivity(ColorsView.class).setup().get();
        // Both bars are found in the second activity, not the first.
        SeekBar blur = activity.findViewById(R.id.blur), opacity = activity.findViewById(R.id.imgopacity);
        assertTrue(blur.isShown() && opacity.isShown());
        float[] c = centreOnWindow(blur);
        // Drags a quarter of the bar's width to the right from its middle.
        drag(c[0], c[1], blur.getWidth() / 4f, 0);
        assertTrue(blur.getProgress() > 0);
        // The opacity bar stayed at 0, so the drag reached only the blur bar.
        assertEquals(0, opacity.getProgress());
    }

    @Test
    public void theOpacitySliderFadesTheCutOut() {
        ((SeekBar) activity.findViewById(R.id.imgopacity)).setProgress(25);
        // Progress 25 gives alpha 1 − 25/100 = 0.75.
        assertEquals(0.75f, activity.findViewById(R.id.iv_back_img).getAlpha(), 0.001f);
    }

    @Test
    public void flipMirrorsTheCutOut() {
        click(R.id.flip);
        // The shown bitmap's x=0 turns blue and the shared bitmap's x=39 turns red, so both are
        // mirrored.
        assertEquals(Color.BLUE, shownPixel(ColorsView.backImage, 0, 0));
        assertEquals(Color.RED, AppState.backImageBitmap.getPixel(39, 0));
    }

    /**
     * Opens the text dialog, enters the text and taps done. Returns the dialog for further taps.
     */
    Dialog typeText(String text) {
        click(R.id.llText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtText)).setText(text);
        dialog.findViewById(R.id.imgBtnAddTextDone).performClick();
        idle();
        return dialog;
    }

    @Test
    public void typedTextIsSizedAndSavedOntoThePictureAsASticker() {
        Dialog dialog = typeText("Hello");
        TextView text = dialog.findViewById(R.id.tvMainText);
        assertEquals("Hello", text.getText().toString());
        dialog.findViewById(R.id.llTextSize).performClick();
        ((SeekBar) dialog.findViewById(R.id.skbTextSize)).setProgress(20);
        assertEquals(50f, text.getTextSize(), 0.01f);

        dialog.findViewById(R.id.imgSave).performClick();
        idle();
        assertTrue(!dialog.isShowing());
        ViewGroup container = (ViewGroup) ColorsView.backImage.getParent();
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof StickerView);
        assertEquals(1, ColorsView.stickerViews.size());
    }

    @Test
    public void textColourStrokeAndShadowApply() {
        Dialog dialog = typeText("Hello");
        TextView text = dialog.findViewById(R.id.tvMainText);
        dialog.findViewById(R.id.llTextColor).performClick();
        clickOk(ShadowDialog.getLatestDialog());
        assertEquals(Color.BLUE, text.getCurrentTextColor());

        dialog.findViewById(R.id.llTextBlur).performClick();
        dialog.findViewById(R.id.ivColorForStroke).performClick();
        clickOk(ShadowDialog.getLatestDialog());
        ((SeekBar) dialog.findViewById(R.id.skbTextStock)).setProgress(5);
        assertEquals(5f, text.getShadowRadius(), 0.01f);
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), text.getShadowColor());
        ((SeekBar) dialog.findViewById(R.id.skbTextShadow)).setProgress(13);
        assertEquals(3f, text.getShadowDx(), 0.01f);
    }

    @Test
    public void aFontAndAPatternFillApply() {
        Dialog dialog = typeText("Hello");
        TextView text = dialog.findViewById(R.id.tvMainText);
        Typeface before = text.getTypeface();
        dialog.findViewById(R.id.llTextStyle).performClick();
        row((RecyclerView) dialog.findViewById(R.id.gvFontstyle), 3).findViewById(R.id.tvFont).performClick();
        assertNotSame(before, text.getTypeface());

        dialog.findViewById(R.id.llTextPattern).performClick();
        row((RecyclerView) dialog.findViewById(R.id.gvTextPattern), 2).findViewById(R.id.imgItem).performClick();
        assertNotNull(text.getPaint().getShader());
    }

    @Test
    public void emptyTextShowsItsToasts() {
        Dialog dialog = typeText("");
        assertEquals("add text first", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.imgSave).performClick();
        assertEquals(activity.getString(R.string.add_text_first_to_continue), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ColorsView.stickerViews.size());
    }

    @Test
    public void catalogueStickersAreAddedFadedBroughtToFrontAndRemoved() throws Exception {
        StickerView first = addSticker(1);
        assertEquals(first, ColorsView.selectedSticker);
        ((SeekBar) activity.findViewById(R.id.opacity)).setProgress(40);
        // Progress 40 gives alpha 1 − 40/100 = 0.6.
        assertEquals(0.6f, first.getAlpha(), 0.001f);

        // The catalogue is seeded once: a second visit lists the same thirteen categories
        StickerView second = addSticker(2);
        assertEquals(second, ColorsView.selectedSticker);
        // A touch on the first sticker selects it again.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f, 0));
        assertEquals(first, ColorsView.selectedSticker);
        // Index 1, the end of the two-sticker list, shows the touched sticker was brought to the
        // front.
        assertEquals(first, ColorsView.stickerViews.get(1));

        // The delete handle sits on the picture's top-left corner, centred in the editor
        Bitmap picture = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.ch_1_2)).getBitmap();
        // The picture is centred in the sticker view. For example, a 320-wide view with a 100-wide
        // picture puts the handle at x = 110.
        float x = (first.getWidth() - picture.getWidth()) / 2f, y = (first.getHeight() - picture.getHeight()) / 2f;
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The delete removes the sticker from both the list and its parent.
        assertEquals(1, ColorsView.stickerViews.size());
        assertEquals(null, first.getParent());
    }

    /** Picks the first category's sticker at the position, as the user does. */
    StickerView addSticker(int position) throws Exception {
        click(R.id.stickers);
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
        // The sticker picker lists thirteen seeded categories.
        assertEquals(13, categories.getAdapter().getItemCount());
        clickRow(categories, 0);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rvStickerMainCategory);
        // The category's three stored stickers and the content server's two
        awaitItems(items, 5);
        clickRow(items, position);
        // The sticker just added is the last in the list.
        return (StickerView) ColorsView.stickerViews.get(ColorsView.stickerViews.size() - 1);
    }

    @Test
    public void saveWritesThePictureAndOpensMyCreations() {
        click(R.id.llSave);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("imgPath"));
        // Saved in a folder named after the app at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void setAsWallpaperUsesThePicture() throws Exception {
        click(R.id.llSetWallpaper);
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void eraseReturnsToTheImageEditor() {
        click(R.id.llErase);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), next.getComponent().getClassName());
        // The flag is set before the editor finishes and the image editor opens.
        assertEquals(1, PhotoFrameUtils.backPressedFlag);
        assertTrue(activity.isFinishing());
    }
}
