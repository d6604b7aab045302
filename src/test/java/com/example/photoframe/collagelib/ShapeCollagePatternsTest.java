package com.example.photoframe.collagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.example.photoframe.pattern.PatternDetailFragment;
import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeCollagePatternsTest {

    /** The collage with triangle cells, whose top corners show the background, and its pattern panel open. */
    static ShapeCollageActivity openPatterns() {
        ShapeCollageActivity activity = ShapeCollageActivityTest.open();
        // Strip position 1 under shapes gives triangle cells, so the top corners show the
        // background.
        ShapeCollageActivityTest.choose(activity, R.id.collage_shapes, 1);
        activity.findViewById(R.id.collage_pattern).performClick();
        return activity;
    }

    static void click(Activity activity, int list, int position) {
        // Pending layout must run first; findViewHolderForAdapterPosition returns null for a list
        // not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int corner(ShapeCollageActivity activity) {
        Bitmap shown = Bitmap.createBitmap(activity.container.getWidth(), activity.container.getHeight(), Bitmap.Config.ARGB_8888);
        activity.container.draw(new Canvas(shown));
        // (5, 5) sits in the top-left corner outside the triangles, where only the background
        // shows.
        return shown.getPixel(5, 5);
    }

    @Test
    public void aPatternOfTheChosenSetBecomesTheBackground() {
        ShapeCollageActivity activity = openPatterns();
        click(activity, R.id.collage_pattern_sets, 2);
        click(activity, R.id.collage_patterns, 1);
        // The expected colour of pattern 1 in set 2.
        assertEquals(Color.rgb(200, 230, 201), corner(activity));
    }

    @Test
    public void theFirstSetEntryTakesTheBackgroundAway() {
        ShapeCollageActivity activity = openPatterns();
        click(activity, R.id.collage_pattern_sets, 3);
        click(activity, R.id.collage_patterns, 0);
        // Set entry 0 clears the background, so the corner goes back to white.
        click(activity, R.id.collage_pattern_sets, 0);
        assertEquals(Color.WHITE, corner(activity));
    }

    @Test
    public void myPictureFromTheGalleryBecomesTheBackground() throws Exception {
        ShapeCollageActivity activity = openPatterns();
        click(activity, R.id.collage_pattern_sets, 1);
        // In set 1, pattern 0 opens the gallery instead of applying a stored picture.
        click(activity, R.id.collage_patterns, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ShapeCollageActivityTest.photo(Color.YELLOW, 40, 30)));
        assertEquals(Color.YELLOW, corner(activity));
    }

    @Test
    public void aStoredPatternStaysShownWhenTheGalleryPictureCannotBeRead() throws Exception {
        File set = new File(PatternDetailFragment.getPatternDirectory(RuntimeEnvironment.getApplication(), "mine"));
        set.mkdirs();
        File pattern = new File(ShapeCollageActivityTest.photo(Color.BLUE, 20, 20).getPath());
        // Moves the blue PNG into the stored set "mine" as p.png. With a stored set present, the
        // test expects it at set position 2.
        pattern.renameTo(new File(set, "p.png"));
        ShapeCollageActivity activity = openPatterns();
        click(activity, R.id.collage_pattern_sets, 2);
        click(activity, R.id.collage_patterns, 0);
        assertEquals(Color.BLUE, corner(activity));
        click(activity, R.id.collage_pattern_sets, 1);
        click(activity, R.id.collage_patterns, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An empty file cannot be decoded as a picture. The shown background must stay blue
        // instead of being cleared.
        File unreadable = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(unreadable)));
        assertEquals(Color.BLUE, corner(activity));
    }

    @Test
    public void aStoredSetIsDeletedAfterAsking() throws Exception {
        File set = new File(PatternDetailFragment.getPatternDirectory(RuntimeEnvironment.getApplication(), "mine"));
        set.mkdirs();
        new File(set, "p.png").createNewFile();
        ShapeCollageActivity activity = openPatterns();
        RecyclerView sets = activity.findViewById(R.id.collage_pattern_sets);
        // Five sets with the stored one present; deleting it must bring this to four.
        assertEquals(5, sets.getAdapter().getItemCount());
        click(activity, R.id.collage_pattern_sets, 1);
        // Pattern 1 of set 1 opens the list of stored sets, each row with a delete button.
        click(activity, R.id.collage_patterns, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pattern_delete_row_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(set.exists());
        // Back closes the stored-set list, and the set strip drops the deleted set.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, sets.getAdapter().getItemCount());
        assertEquals(null, activity.findViewById(R.id.my_recycler_view));
    }
}
