package com.example.photoframe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressViewTest {

    @Test
    public void theRingFillsClockwiseFromTheTop() {
        // Inflated from the row layout, so the view has the attributes it has there.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.raw_framechild, null);
        CircleProgressView progressView = row.findViewById(R.id.downloadProgress);
        progressView.setProgress(50);
        // Without a layout the view has no size, and the draw below would paint nothing.
        progressView.layout(0, 0, 48, 48);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        progressView.draw(new Canvas(bitmap));

        int accent = RuntimeEnvironment.getApplication().getResources().getColor(R.color.colorAccent);
        // Half filled clockwise from the top covers the right half. The left edge shows the
        // unfilled ring: drawn, but not in the accent colour.
        assertEquals(accent, bitmap.getPixel(46, 24));
        assertNotEquals(accent, bitmap.getPixel(1, 24));
        assertNotEquals(0, bitmap.getPixel(1, 24));
    }
}
