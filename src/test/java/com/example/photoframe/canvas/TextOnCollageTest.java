package com.example.photoframe.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.example.photoframe.collagelib.ShapeCollageActivity;
import com.example.photoframe.collagelib.ShapeCollageActivityTest;
import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextOnCollageTest {

    static ShapeCollageActivity openTextEditor() {
        ShapeCollageActivity activity = ShapeCollageActivityTest.open();
        activity.findViewById(R.id.collage_text).performClick();
        // The text panel is added through posted work. Running the main looper makes its views
        // findable.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void touch(ViewGroup view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theEditedTextGoesOnTheCollageWithItsStyleAndMovesAndScales() {
        ShapeCollageActivity activity = openTextEditor();
        ((EditText) activity.findViewById(R.id.text_lib_edittext)).setText("Hello");
        ((GridView) activity.findViewById(R.id.gridview_font)).performItemClick(null, 1, 0);
        GridView colours = activity.findViewById(R.id.gridViewColor);
        // Colour is compared on RGB only (mask 0xFFFFFF) because the opacity bar sets alpha to 128
        // separately.
        colours.performItemClick(null, 5, 0);
        ((SeekBar) activity.findViewById(R.id.seekbar_text_color_opacity)).setProgress(128);
        activity.findViewById(R.id.text_lib_align).performClick();
        activity.findViewById(R.id.text_lib_ok).performClick();
        // OK's work is posted, so the looper runs before the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = activity.findViewById(R.id.collage_container);
        // The new text view is added last, on top of the collage.
        TextCanvasView view = (TextCanvasView) container.getChildAt(container.getChildCount() - 1);
        TextItem item = view.textItem;
        assertEquals("Hello", item.text);
        assertEquals(FontList.fontNames[1], item.getFontFile());
        assertEquals(((Integer) colours.getItemAtPosition(5)) & 0xFFFFFF, item.paint.getColor() & 0xFFFFFF);
        assertEquals(128, item.paint.getAlpha());
        assertEquals(Paint.Align.CENTER, item.paint.getTextAlign());
        // After OK the editor panel is removed, so its edit box is gone.
        assertEquals(null, activity.findViewById(R.id.text_lib_edittext));
        // The item must parcel without file descriptors to travel as an intent extra.
        assertFalse(new Intent().putExtra("text_data", (Parcelable) item).hasFileDescriptors());

        view.mapCorners();
        // Midpoint of the first and third mapped corner points (x,y pairs at 0-1 and 4-5). It lies
        // on the text, so the drag grabs it.
        float x = (view.corners[0] + view.corners[4]) / 2, y = (view.corners[1] + view.corners[5]) / 2;
        touch(container, MotionEvent.ACTION_DOWN, x, y);
        touch(container, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(container, MotionEvent.ACTION_UP, x + 30, y + 20);
        float[] values = new float[9];
        item.getMatrix().getValues(values);
        // Matrix values 2 and 5 are the x and y translation. They equal the 30, 20 drag only
        // because the text started untranslated.
        assertEquals(30, values[2], 0.01f);
        assertEquals(20, values[5], 0.01f);
        view.mapCorners();
        float cornerX = view.corners[4], cornerY = view.corners[5];
        x += 30;
        y += 20;
        // Dragging a corner to twice its distance from the centre should double the scale.
        // values[0] reads that scale while no turn is applied.
        touch(container, MotionEvent.ACTION_DOWN, cornerX, cornerY);
        touch(container, MotionEvent.ACTION_MOVE, x + (cornerX - x) * 2, y + (cornerY - y) * 2);
        item.getMatrix().getValues(values);
        assertEquals(2, values[0], 0.01f);
    }

    @Test
    public void anEmptyTextGivesItsToastAndStays() {
        ShapeCollageActivity activity = openTextEditor();
        activity.findViewById(R.id.text_lib_ok).performClick();
        // OK with no text keeps the editor open and shows the prompt toast.
        assertEquals(activity.getString(R.string.canvas_text_enter_text), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.text_lib_edittext).isShown());
    }
}
