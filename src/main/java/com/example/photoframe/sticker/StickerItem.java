/*
 * Holds a placed sticker's resource id or text, its offsets, a base matrix and a derived
 * transform, and writes them to a Parcel. The Parcel constructor reads two floats, two matrices,
 * an int and a string in the same order writeToParcel writes them, so both must change together.
 * setMatrix stores the inverse of the given matrix pre-concatenated with the base matrix, and
 * getInverseMatrix returns that product. copyFrom takes matrices, offsets and resId but leaves
 * text as it was.
 */
package com.example.photoframe.sticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import com.example.photoframe.canvas.ParcelableMatrix;
import com.example.photoframe.canvas.TransformHolder;

import java.io.Serializable;

public class StickerItem extends TransformHolder implements Parcelable, Serializable {
    public static final Creator<StickerItem> CREATOR = new StickerCreator();
    private static final String TAG = "d";
    ParcelableMatrix baseMatrix;
    int resId;
    public float offsetX;
    public float offsetY;
    ParcelableMatrix transform;
    String text;

    public StickerItem(int resId) {
        // The field is still null when passed here; reset() then sets the matrix to identity
        // whatever the copy constructor took.
        this.baseMatrix = new ParcelableMatrix(this.baseMatrix);
        this.baseMatrix.reset();
        this.resId = resId;
    }

    public StickerItem(String text) {
        this.baseMatrix = new ParcelableMatrix(this.baseMatrix);
        this.baseMatrix.reset();
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StickerItem(Parcel parcel) {
        this.offsetX = parcel.readFloat();
        this.offsetY = parcel.readFloat();
        // May be null if a null matrix was written, as happens for transform before setMatrix has
        // run.
        this.baseMatrix = (ParcelableMatrix) parcel.readParcelable(ParcelableMatrix.class.getClassLoader());
        this.transform = (ParcelableMatrix) parcel.readParcelable(ParcelableMatrix.class.getClassLoader());
        this.resId = parcel.readInt();
        this.text = parcel.readString();
    }

    /**
     * Matrices are copied into new objects, so later edits to either item do not affect the other;
     * a null source matrix leaves this item's own matrix in place.
     */
    public void copyFrom(StickerItem copyItem) {
        if (copyItem.baseMatrix != null) {
            this.baseMatrix = new ParcelableMatrix(copyItem.baseMatrix);
        }
        if (copyItem.transform != null) {
            this.transform = new ParcelableMatrix(copyItem.transform);
        }
        this.offsetX = copyItem.offsetX;
        this.offsetY = copyItem.offsetY;
        this.resId = copyItem.resId;
    }

    @Override
    public ParcelableMatrix getMatrix() {
        return this.baseMatrix;
    }

    @Override
    public void setMatrix(Matrix matrix) {
        if (matrix != null) {
            // The copied contents are replaced by invert below; only the object is reused.
            ParcelableMatrix inverse = new ParcelableMatrix(matrix);
            matrix.invert(inverse);
            ParcelableMatrix parcelableMatrix = new ParcelableMatrix(matrix);
            parcelableMatrix.set(this.baseMatrix);
            // The transform becomes matrix⁻¹ · base; e.g. a 2× scale matrix with an identity base
            // gives a 0.5× scale.
            inverse.preConcat(parcelableMatrix);
            this.transform = inverse;
        }
    }

    @Override
    public ParcelableMatrix getInverseMatrix() {
        return this.transform;
    }

    public int getResId() {
        return this.resId;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.offsetX);
        parcel.writeFloat(this.offsetY);
        parcel.writeParcelable(this.baseMatrix, flags);
        parcel.writeParcelable(this.transform, flags);
        parcel.writeInt(this.resId);
        parcel.writeString(this.text);
    }

    static class StickerCreator implements Creator<StickerItem> {

        public StickerItem create(Parcel in) {
            return new StickerItem(in);
        }

        public StickerItem[] createArray(int size) {
            return new StickerItem[size];
        }

        @Override
        public StickerItem createFromParcel(Parcel in) {
            return create(in);
        }

        @Override
        public StickerItem[] newArray(int size) {
            return createArray(size);
        }
    }
}
