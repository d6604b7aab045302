package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Each test starts with an empty creations folder unless it writes files itself, so the expected
 * lists hold only what the test wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /** Writes files named as Echo and ColorsView name their saves into the creations folder. */
    static File[] writeCreations(String... names) throws Exception {
        // The same external-storage folder that the collage's save writes into and that
        // MyCreationActivity reads.
        File dir = new File(Environment.getExternalStorageDirectory() + "/Cuttlefish");
        dir.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        return files;
    }

    @Test
    public void listsSavedPicturesNewestFirstInTwoColumns() throws Exception {
        // The dates in the names are January, March and February; notes.txt is the only name that
        // is not an image.
        File[] files = writeCreations("IMG_20240101_100000.jpg", "IMG_20240301_100000.jpg", "notes.txt", "IMG_20240201_100000.png");
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);

        // Expected order is latest date first: March, February, January. The .txt file is left
        // out. imagePaths is static, so it is read off the class after setup.
        assertEquals(Arrays.asList(files[1].getPath(), files[3].getPath(), files[0].getPath()), MyCreationActivity.imagePaths);
        RecyclerView grid = activity.findViewById(R.id.rvStickerMainCategory);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rlNoImage).getVisibility());
    }

    @Test
    public void showsNoImageLayoutWhenFolderIsEmpty() {
        // Nothing is written, so the folder holds no pictures.
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvStickerMainCategory).getVisibility());
    }

    @Test
    public void tappingAPictureOpensTheViewerOnIt() throws Exception {
        writeCreations("IMG_20240101_100000.jpg", "IMG_20240301_100000.jpg");
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        RecyclerView grid = controller.get().findViewById(R.id.rvStickerMainCategory);
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls getChildAt returns null. 480 x 800 leaves room for both cells.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);

        // Child 1 is the second picture in newest-first order. The viewer must get that same index
        // and path as extras.
        grid.getChildAt(1).findViewById(R.id.gallery_image_preview_item).performClick();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CreationViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MyCreationActivity.imagePaths.get(1), next.getStringExtra("img_path"));
        assertEquals(1, next.getIntExtra("id", -1));
        // The grid closes itself when it opens the viewer, so back from the viewer does not return
        // to it.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void backReturnsToTheDashboard() {
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);

        activity.onBackPressed();

        assertEquals(Dashboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back starts the Dashboard and finishes this screen rather than popping the stack.
        assertTrue(activity.isFinishing());
    }
}
