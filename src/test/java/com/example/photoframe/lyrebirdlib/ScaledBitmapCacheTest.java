package com.example.photoframe.lyrebirdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScaledBitmapCacheTest {

    @Test
    public void aRecycledOrMissingSourceGivesNoBlur() {
        ScaledBitmapCache cache = new ScaledBitmapCache();
        // A null source gives null instead of a blur.
        assertNull(cache.getScaledBlur(null, 4));

        Bitmap photo = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888);
        // A 1000x750 source with argument 4 gives a blur 400 px wide.
        assertEquals(400, cache.getScaledBlur(photo, 4).getWidth());

        photo.recycle();
        // A recycled source gives null, just like a missing one.
        assertNull(cache.getScaledBlur(photo, 4));
    }
}
