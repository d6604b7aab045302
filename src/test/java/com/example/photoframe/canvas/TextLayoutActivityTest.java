package com.example.photoframe.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import com.example.photoframe.collagelib.ShapeCollageActivity;
import com.example.photoframe.collagelib.ShapeCollageActivityTest;
import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make drawing write real pixels. Without them the sameAs comparisons below would
 * not show whether a font or alignment change reached the canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayoutActivityTest {

    /**
     * Draws the view off screen at its laid-out size. Bitmap.createBitmap throws if the view has
     * not been laid out and its width or height is 0.
     */
    static Bitmap shown(TextCanvasView canvas) {
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void opensFromTheCollageAndShowsTheTypedTextInTheChosenFontAndAlignment() {
        // The editor is built from the exact intent the collage's text button starts, so it gets
        // the same extras as in the app.
        ShapeCollageActivity collage = ShapeCollageActivityTest.open();
        collage.findViewById(R.id.collage_text_editor).performClick();
        Intent started = shadowOf(collage).getNextStartedActivity();
        TextLayoutActivity editor = Robolectric.buildActivity(TextLayoutActivity.class, started).setup().get();

        ((EditText) editor.findViewById(R.id.edittext_font)).setText("Hello");
        assertEquals("Hello", editor.textItem.text);
        // Snapshot before the font change; each later snapshot must differ from the one before it.
        Bitmap plain = shown(editor.textCanvas);
        ((GridView) editor.findViewById(R.id.gridview_font)).performItemClick(null, 2, 0);
        assertEquals(FontList.fontNames[2], editor.textItem.getFontFile());
        Bitmap inFont = shown(editor.textCanvas);
        assertFalse(plain.sameAs(inFont));
        editor.findViewById(R.id.text_lib_align).performClick();
        assertEquals(Paint.Align.CENTER, editor.textItem.paint.getTextAlign());
        assertFalse(inFont.sameAs(shown(editor.textCanvas)));
    }

    @Test
    public void beforeTypingTheCanvasDrawsThePlaceholderThePreviewShows() {
        TextLayoutActivity editor = Robolectric.buildActivity(TextLayoutActivity.class).setup().get();
        // Before anything is typed, the preview shows the placeholder string and the text item
        // holds that same string.
        assertEquals(editor.getString(R.string.preview_text), editor.previewText.getText().toString());
        assertEquals(editor.previewText.getText().toString(), editor.textItem.text);
    }

    @Test
    public void theColorPanelShowsSwatchesAndOneColoursTheText() {
        TextLayoutActivity editor = Robolectric.buildActivity(TextLayoutActivity.class).setup().get();
        editor.findViewById(R.id.text_lib_color).performClick();
        GridView colors = editor.findViewById(R.id.gridViewColor);
        assertTrue(colors.isShown() && colors.getCount() > 1);
        // The test expects swatch position 1 to be red. Both the canvas paint and the edit box
        // take the colour.
        colors.performItemClick(null, 1, 0);
        assertEquals(Color.RED, editor.textItem.paint.getColor());
        assertEquals(Color.RED, ((EditText) editor.findViewById(R.id.edittext_font)).getCurrentTextColor());
    }

    @Test
    public void aTouchOnTheTextEditLayoutHidesTheKeyboard() {
        TextLayoutActivity editor = Robolectric.buildActivity(TextLayoutActivity.class).setup().get();
        // With focus on the edit box the keyboard counts as shown. That makes the later check
        // prove that the touch hid it.
        shadowOf(editor).setCurrentFocus(editor.editText);
        InputMethodManager keyboard = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        long now = SystemClock.uptimeMillis();
        // The touch must be consumed (return true) as well as hide the keyboard.
        assertTrue(new TextEditLayout(editor) { }.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
