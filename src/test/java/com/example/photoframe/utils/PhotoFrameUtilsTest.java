package com.example.photoframe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.example.photoframe.realmdb.FrameCategoryModel;
import com.example.photoframe.realmdb.FrameChildCategoryModel;
import com.example.photoframe.realmdb.RealmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameUtilsTest {

    @Test
    public void seedsTheFramesOnceWithThumbnailsThatOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As the screens do: the flag keeps a second start from seeding again
        for (int start = 0; start < 2; start++) {
            PrefsHelper prefs = PrefsHelper.getInstance(context);
            if (!prefs.getBoolean("key_first_time_add_static_frame", false)) {
                prefs.putBoolean("key_first_time_add_static_frame", true);
                new PhotoFrameUtils().seedFrameData(context);
            }
        }
        RealmHelper realmHelper = new RealmHelper(context);
        List<FrameCategoryModel> categories = realmHelper.getAllFrameCategory();
        // A second seeding would double these counts, so 10 and 20 show the flag worked.
        assertEquals(10, categories.size());
        assertEquals(67, categories.get(0).getCategory_id());
        assertEquals("Wonders", categories.get(9).getCategory_name());
        assertEquals(20, realmHelper.getAllChildFrameId().size());

        List<FrameChildCategoryModel> children = realmHelper.getAllFrameChildCategoryOffline("76");
        assertEquals(2, children.size());
        assertEquals("f_10_1", children.get(0).getImg_name());
        // A category's thumbnail opens the same picture as its first child. It differs from the
        // second child and from the first category's thumbnail.
        int first = pixelOf(context, categories.get(9).getCategoty_thumbnail());
        assertEquals(first, pixelOf(context, children.get(0).getThumbnail_img()));
        assertNotEquals(first, pixelOf(context, children.get(1).getThumbnail_img()));
        assertNotEquals(first, pixelOf(context, categories.get(0).getCategoty_thumbnail()));
    }

    @Test
    public void aFileThatIsNoPictureLoadsAsNull() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileWriter writer = new FileWriter(notes)) {
            writer.write("shopping list");
        }
        // Text with a .jpg name cannot be decoded, and that gives null rather than an exception.
        assertNull(PhotoFrameUtils.loadRotatedBitmap(notes.getPath()));
    }

    /**
     * The middle pixel tells the opened pictures apart. Opening also shows that the URI resolves.
     */
    private static int pixelOf(Context context, String uri) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
    }
}
