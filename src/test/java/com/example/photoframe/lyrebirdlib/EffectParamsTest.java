package com.example.photoframe.lyrebirdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;

import com.example.photoframe.tiltshift.TiltShiftData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectParamsTest {

    @Test
    public void aTiltShiftSurvivesAParcelAndACopyAndResetClearsItsMode() {
        EffectParams params = new EffectParams();
        params.centerX = -30;
        params.brightness = 0.5f;
        params.blurRadius = 7;
        Bitmap mask = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.WHITE);
        params.tiltShift = new TiltShiftData(TiltShiftData.Mode.RADIAL, mask);

        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts at the first written value.
        parcel.setDataPosition(0);
        EffectParams restored = EffectParams.CREATOR.createFromParcel(parcel);
        assertFalse(params.isDifferent(restored));
        // The id survives the parcel, and the copy below keeps it too.
        assertEquals(params.getId(), restored.getId());

        EffectParams copy = new EffectParams();
        copy.copyFrom(restored);
        assertFalse(copy.isDifferent(params));
        assertEquals(params.getId(), copy.getId());
        // Changing the copy's mask makes it differ from the original, so the two do not share one
        // mask bitmap.
        copy.tiltShift.getShape().setPixel(0, 0, Color.BLACK);
        assertTrue(copy.isDifferent(params));

        // Reset changes only the copy; the original keeps its radial mode.
        copy.reset();
        assertEquals(TiltShiftData.Mode.NONE, copy.tiltShift.mode);
        assertEquals(TiltShiftData.Mode.RADIAL, params.tiltShift.mode);
        // After a reset the adjusted centre is 50, even though centerX was -30 before.
        assertEquals(50, copy.getAdjustedCenter());
    }
}
