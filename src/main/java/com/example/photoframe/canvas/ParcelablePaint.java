/*
 * Extends Paint so text styling (colour, size, alignment and alpha) can be parcelled. Alignment
 * travels as a small int code (LEFT 0, CENTER 1, RIGHT 2), converted by alignToCode and
 * codeToAlign. writeToParcel refreshes the cached fields from the live Paint and writes colour,
 * size, align and alpha in that order, and the Parcel constructor reads them back in the same
 * order. All three constructors turn on anti-aliasing.
 */
package com.example.photoframe.canvas;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelablePaint extends Paint implements Parcelable, Serializable {

    // Align codes
    static final int	LEFT = 0;
    static final int	CENTER = 1;
    static final int	RIGHT = 2;

    /**
     * Snapshot values, refreshed only by the constructors and writeToParcel, so between writes
     * they can lag behind the live Paint state.
     */
    int					colorValue;
    float				textSizeValue;
    /*package*/ int		alignValue;
    int					alphaValue;

	// Constructors

    public ParcelablePaint() {
        super.setAntiAlias(true);
    }

    public ParcelablePaint(ParcelablePaint paint) {
        super(paint);
        this.colorValue = paint.colorValue;
        this.textSizeValue = paint.textSizeValue;
        // Alignment is copied through its int code and back, so it always ends up as one of the
        // three Align values.
        this.alignValue = ParcelablePaint.alignToCode(paint);
        super.setTextAlign(ParcelablePaint.codeToAlign(this.alignValue));
        super.setAntiAlias(true);
    }

    public ParcelablePaint(Parcel source) {
        colorValue = source.readInt();
        textSizeValue = source.readFloat();
        // Colour is applied before alpha, because setColor also replaces the alpha byte; the alpha
        // read below then overrides it.
        super.setColor(colorValue);
        super.setTextSize(textSizeValue);
        super.setAntiAlias(true);

        // Older parcels may lack the align and alpha values
        try {
            // Align and alpha each have their own try block; if a read fails, that Paint property
            // keeps its default.
            alignValue = source.readInt();
            super.setTextAlign(codeToAlign(alignValue));
        } catch (Exception e) {
        }
        try {
            alphaValue = source.readInt();
            super.setAlpha(alphaValue);
        } catch (Exception e) {
        }
    }

	// Align conversion

    public static int alignToCode(Paint paint) {
        // Any alignment other than RIGHT or CENTER maps to the LEFT code.
        Align align = paint.getTextAlign();
        if (align == Align.RIGHT) {
            return RIGHT;
        } else if (align == Align.CENTER) {
            return CENTER;
        }
        return LEFT;
    }

    public static Paint.Align codeToAlign(int code) {
        // An unknown code, such as 7, falls through to this LEFT default.
        Align align = Align.LEFT;
        if (code == RIGHT) {
            return Align.RIGHT;
        } else if (code == CENTER) {
            return Align.CENTER;
        } else if (code == LEFT) {
            return Align.LEFT;
        }
        return align;
    }

	// Override Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads the live Paint state first, so setters called since construction are what gets
        // written.
        colorValue = super.getColor();
        textSizeValue = super.getTextSize();
        alignValue = alignToCode(this);
        alphaValue = getAlpha();
        dest.writeInt(colorValue);
        dest.writeFloat(textSizeValue);
        dest.writeInt(alignValue);
        dest.writeInt(alphaValue);
    }

    public static final Parcelable.Creator<ParcelablePaint> CREATOR = new PaintCreator();

    static class PaintCreator implements Parcelable.Creator<ParcelablePaint> {

        public PaintCreator() {
        }

        public ParcelablePaint createFromParcel(Parcel source) {
            return createPaint(source);
        }

        public ParcelablePaint[] newArray(int size) {
            return newPaintArray(size);
        }

        public ParcelablePaint createPaint(Parcel parcel) {
            return new ParcelablePaint(parcel);
        }

        public ParcelablePaint[] newPaintArray(int size) {
            return new ParcelablePaint[size];
        }
    }
}
