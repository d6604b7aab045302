package com.example.photoframe.gallerylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pic.master.cuttlefish.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryAdapterTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds AsyncTask background work until runAll, so each test chooses when a thumbnail load
     * finishes.
     */
    PausedExecutorService background = new PausedExecutorService();
    GalleryAdapter adapter;

    /**
     * A 300x200 picture in a single colour, so any pixel of a thumbnail shows which file it came
     * from.
     */
    String picture(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Before
    public void setUp() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(background);
        // With no name the item shows as a photo: its text container is hidden and its selected
        // count is shown.
        GalleryItem photo = new GalleryItem(null, 1, picture("photo.png", Color.BLUE));
        photo.selectedCount = 2;
        adapter = new GalleryAdapter(context, Arrays.asList(
                new GalleryItem("Camera", 12, picture("camera.png", Color.RED)),
                new GalleryItem("Screenshots", 3, picture("screens.png", Color.GREEN)),
                photo), new GridView(context));
    }

    @After
    public void tearDown() {
        // Removes the executor override so that it does not carry into other tests.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Runs the background loads, then the main looper to deliver their results. Returns the colour
     * at (10, 10), which names the source file.
     */
    int finishLoads(View row) {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView thumbnail = row.findViewById(R.id.imageView);
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void albumsShowNameAndCountAndAPhotoOnlyItsSelectedCount() {
        View album = adapter.getView(0, null, null);
        assertEquals("Camera", ((TextView) album.findViewById(R.id.textView_path)).getText().toString());
        assertEquals("12 photos", ((TextView) album.findViewById(R.id.textViewCount)).getText().toString());
        assertEquals(View.INVISIBLE, album.findViewById(R.id.textViewSelectedItemCount).getVisibility());
        ImageView thumbnail = album.findViewById(R.id.imageView);
        // Until its load finishes, the thumbnail holds the adapter's placeholder drawable.
        assertTrue(thumbnail.getDrawable() instanceof GalleryAdapter.AsyncDrawable);
        assertEquals(Color.RED, finishLoads(album));

        View photo = adapter.getView(2, null, null);
        assertEquals(View.GONE, photo.findViewById(R.id.grid_item_text_container).getVisibility());
        TextView selected = photo.findViewById(R.id.textViewSelectedItemCount);
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals("2", selected.getText().toString());
        assertEquals(Color.BLUE, finishLoads(photo));
    }

    @Test
    public void aRecycledRowShowsOnlyItsNewItemsThumbnail() {
        View row = adapter.getView(0, null, null);
        // Scrolled before the first load ran: the row now shows the second album
        adapter.getView(1, row, null);
        assertEquals("Screenshots", ((TextView) row.findViewById(R.id.textView_path)).getText().toString());
        // Only green may end up in the row, so the stale red load must not replace it.
        assertEquals(Color.GREEN, finishLoads(row));
    }

    @Test
    public void theFirstAlbumAskedForAgainWhileItsThumbnailLoadsKeepsThatLoad() {
        View row = adapter.getView(0, null, null);
        // The load has finished in the background, but its result has not yet reached the main
        // thread.
        background.runAll();
        // The grid lays the first position out again before the thumbnail arrives
        adapter.getView(0, row, null);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView thumbnail = row.findViewById(R.id.imageView);
        // Red still arrives, so binding the same position again did not drop the pending load.
        assertEquals(Color.RED, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(10, 10));
    }
}
