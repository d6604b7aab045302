package com.example.photoframe.collagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.photoframe.shapes.FrameEffect;
import com.example.photoframe.sticker.StickerView;
import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeCollageStickersTest {

    /**
     * Looks the gallery up by its tag on every call, so each caller gets the fragment the activity
     * holds at that moment.
     */
    public static Fragment gallery(ShapeCollageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("myStickerFragmentTag");
    }

    /** Opens the gallery, picks the first set in its drawer and the stickers at the positions, then OK. */
    public static void addStickers(ShapeCollageActivity activity, int... positions) {
        activity.findViewById(R.id.collage_stickers).performClick();
        // Runs the main looper's queued work so that the gallery's view exists before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        View root = gallery(activity).getView();
        ListView drawer = root.findViewById(R.id.drawer);
        // Only the first set is opened, so the grid positions below refer to that set's stickers.
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = root.findViewById(R.id.gridView);
        for (int position : positions) {
            // The clicks go to laid-out children, so every position must be one the grid has
            // already drawn.
            grid.performItemClick(grid.getChildAt(position), position, 0);
        }
        root.findViewById(R.id.sticker_gallery_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stickersPickedFromTheDrawerGoOnTheCollage() {
        ShapeCollageActivity activity = ShapeCollageActivityTest.open();
        addStickers(activity, 0, 3);
        assertTrue(gallery(activity).isHidden());
        // The container already had one child, and the two stickers follow it at indexes 1 and 2.
        assertEquals(3, activity.container.getChildCount());
        assertTrue(activity.container.getChildAt(1) instanceof StickerView);
        assertTrue(activity.container.getChildAt(2) instanceof StickerView);
    }

    @Test
    public void atTheLimitASelectedStickerCanStillBeDeselected() {
        ShapeCollageActivity activity = ShapeCollageActivityTest.open();
        activity.findViewById(R.id.collage_stickers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = gallery(activity).getView();
        ListView drawer = root.findViewById(R.id.drawer);
        GridView grid = root.findViewById(R.id.gridView);
        // Four picks in each of three sets make twelve, which is the count the header shows.
        for (int set = 0; set < 3; set++) {
            drawer.performItemClick(drawer.getChildAt(set), set, 0);
            shadowOf(Looper.getMainLooper()).idle();
            for (int position = 0; position < 4; position++) {
                grid.performItemClick(grid.getChildAt(position), position, 0);
            }
        }
        TextView header = root.findViewById(R.id.textView_header);
        assertTrue(header.getText().toString().startsWith("12"));
        // Position 0 of the last set is already selected, so at the limit this click deselects it
        // and shows no dialog.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(header.getText().toString().startsWith("11"));
    }

    @Test
    public void backClosesAnOpenGalleryFirst() {
        ShapeCollageActivity activity = ShapeCollageActivityTest.open();
        activity.findViewById(R.id.collage_stickers).performClick();
        // Two seconds covers the 600 ms delay before the drawer opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the gallery opens its drawer after 600 ms; drawing moves the drawer's slide along
        View content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 3; i++) {
            content.draw(new Canvas(Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // While the gallery is open, back hides it and leaves the activity running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery(activity).isHidden());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSwatchColoursTheCellBorders() throws Exception {
        ShapeCollageActivity activity = ShapeCollageActivityTest.open();
        activity.findViewById(R.id.collage_border).performClick();
        GridView swatches = ShadowDialog.getLatestDialog().findViewById(R.id.gridViewColors);
        // No row view is needed here; the click is identified by position 40 alone.
        swatches.performItemClick(null, 40, 0);
        int colour = (Integer) swatches.getItemAtPosition(40);
        // The chosen swatch colour becomes the static border mode. The last line resets it so that
        // later tests start from -1.
        assertEquals(colour, FrameEffect.mode);
        Bitmap saved = ShapeCollageActivityTest.save(activity);
        // Half the width and a quarter of the height lands on a cell border in the saved picture.
        assertEquals(colour, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4));
        FrameEffect.mode = -1;
    }

    @Test
    public void theSavedCollageIncludesItsStickersAndTexts() throws Exception {
        ShapeCollageActivity activity = ShapeCollageActivityTest.open();
        addStickers(activity, 0);
        activity.findViewById(R.id.collage_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.text_lib_edittext)).setText("WWWW");
        activity.findViewById(R.id.text_lib_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap saved = ShapeCollageActivityTest.save(activity);
        // The first sticker covers the centre of the saved collage with this colour.
        assertEquals(Color.rgb(244, 67, 54), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        int white = 0;
        // The text is placed a third of the way down the screen, and this row is 5 px above that
        // line.
        int textRow = (int) (activity.getResources().getDisplayMetrics().heightPixels / 3f) - 5;
        // Forty pixels to the left of centre: more than five white ones mean the wide "WWWW" text
        // was drawn into the saved picture.
        for (int x = saved.getWidth() / 2 - 50; x < saved.getWidth() / 2 - 10; x++) {
            white += saved.getPixel(x, textRow) == Color.WHITE ? 1 : 0;
        }
        assertTrue(white > 5);
    }
}
