package com.example.photoframe.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A TextItem on the picture: its text drawn with its paint at posX, posY over its background
 * colour, moved, scaled and turned by touch as a CanvasElement.
 */
public class TextCanvasView extends CanvasElement {
    /**
     * onViewSelected fires on every accepted press, and onItemChanged on every release or cancel,
     * even when nothing moved.
     */
    public interface ItemListener {
        void onItemChanged(TransformHolder item);

        void onViewSelected(CanvasElement view);
    }

    final TextItem textItem;
    final OnTextUpdatedListener tapListener;
    final Paint backgroundPaint = new Paint();
    boolean moved;

    /**
     * The listeners may be null; a container, when given, receives the view.
     */
    public TextCanvasView(Context context, TextItem textItem, Bitmap removeIcon, Bitmap scaleIcon, ItemListener itemListener, OnTextUpdatedListener tapListener, ViewGroup container) {
        super(context, removeIcon, scaleIcon);
        this.textItem = textItem;
        this.itemListener = itemListener;
        this.tapListener = tapListener;
        if (container != null) {
            container.addView(this);
        }
    }

    public void setTextSelected(boolean selected) {
        setSelected(selected);
    }

    @Override
    protected TransformHolder getHolder() {
        return textItem;
    }

    @Override
    protected void getContentBounds(RectF out) {
        Paint.FontMetrics metrics = textItem.paint.getFontMetrics();
        float width = textItem.paint.measureText(textItem.text);
        float left = textItem.posX;
        // The text sits around posX according to its alignment. With CENTER, a width of 200 at
        // posX 300 puts the left edge at 200.
        if (textItem.paint.getTextAlign() == Paint.Align.CENTER) {
            left -= width / 2;
        } else if (textItem.paint.getTextAlign() == Paint.Align.RIGHT) {
            left -= width;
        }
        // ascent is negative, so the box runs from above the baseline at posY down to the descent.
        out.set(left, textItem.posY + metrics.ascent, left + width, textItem.posY + metrics.descent);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // noColor means no background, so only the text is drawn.
        if (textItem.getArgbColor() != TextItem.noColor) {
            backgroundPaint.setColor(textItem.getArgbColor());
            getContentBounds(bounds);
            canvas.drawRect(bounds, backgroundPaint);
        }
        canvas.drawText(textItem.text, textItem.posX, textItem.posY, textItem.paint);
    }

    /**
     * A tap on the text, without a move, goes to the tap listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            moved = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Any move, however small, turns the gesture from a tap into a drag.
            moved = true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved && tapListener != null) {
            // Called before super sees the release, so the tap listener runs before onItemChanged.
            tapListener.onTextUpdated(textItem);
        }
        return super.onTouchEvent(event);
    }
}
