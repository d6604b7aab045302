/*
 * Lets an android.graphics.Matrix travel in a Parcel by writing its nine values as one float array
 * and rebuilding a matrix from that array. CREATOR routes each parcel read to the Parcel
 * constructor, so writeToParcel and that constructor must keep the same nine-value layout.
 */
package com.example.photoframe.canvas;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelableMatrix extends Matrix implements Parcelable, Serializable {


    public ParcelableMatrix(Matrix src) {
        super(src);
    }

    public ParcelableMatrix(Parcel source) {
        // readFloatArray fills this preallocated array, so its length must equal the nine values
        // writeToParcel writes.
        float[] values = new float[9];
        source.readFloatArray(values);
        super.setValues(values);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        float[] values = new float[9];
        super.getValues(values);
        dest.writeFloatArray(values);
    }

    /**
     * The Parcelable contract needs this public static field named CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<ParcelableMatrix> CREATOR = new MatrixCreator();

    static class MatrixCreator implements Parcelable.Creator<ParcelableMatrix> {

        public MatrixCreator() {
        }

        public ParcelableMatrix createFromParcel(Parcel source) {
            return createMatrix(source);
        }

        public ParcelableMatrix[] newArray(int size) {
            return newMatrixArray(size);
        }

        public ParcelableMatrix createMatrix(Parcel parcel) {
            return new ParcelableMatrix(parcel);
        }

        public ParcelableMatrix[] newMatrixArray(int size) {
            return new ParcelableMatrix[size];
        }
    }
}
