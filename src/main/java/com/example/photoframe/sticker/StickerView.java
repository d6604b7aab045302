package com.example.photoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.photoframe.canvas.CanvasElement;
import com.example.photoframe.canvas.TextCanvasView;
import com.example.photoframe.canvas.TransformHolder;

/**
 * A sticker on the picture, moved, scaled and turned by touch as a CanvasElement. Its placement
 * is kept in a StickerItem: the one given, or a new one that centres it at up to a third of the
 * picture's size.
 */
public class StickerView extends CanvasElement {
    final Bitmap bitmap;
    final StickerItem item;
    /**
     * True when the caller supplied an item; only a sticker given no item is centred
     * automatically.
     */
    final boolean placed;
    /**
     * Bitmap filtering smooths the sticker when its matrix scales or turns it.
     */
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public StickerView(Context context, Bitmap bitmap, StickerItem item, Bitmap removeIcon, Bitmap scaleIcon, int resId, String filePath) {
        super(context, removeIcon, scaleIcon);
        this.bitmap = bitmap;
        this.placed = item != null;
        this.item = item != null ? item : new StickerItem(resId);
    }

    public void setItemListener(TextCanvasView.ItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        // oldWidth is 0 only on the first size, so later resizes never re-centre a new sticker or
        // move a supplied one.
        if (!placed && oldWidth == 0) {
            // Math.min(1, ...) never enlarges. For a 900 x 600 view and a 400 x 300 bitmap: 600 /
            // 3 = 200, 200 / 400 = 0.5.
            float scale = Math.min(1, Math.min(w, h) / 3f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // setScale replaces the whole matrix, so the translate has to come after it, as a post
            // step.
            item.getMatrix().setScale(scale, scale);
            // Same example: ((900 - 200) / 2, (600 - 150) / 2) = (350, 225), which centres the 200
            // x 150 result.
            item.getMatrix().postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    @Override
    protected TransformHolder getHolder() {
        return item;
    }

    @Override
    protected void getContentBounds(RectF out) {
        // Bounds are the bitmap's own pixels from 0,0, matching where drawContent draws it.
        out.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
