/*
 * A parcelable transform type. It has no fields, writes nothing to a parcel and reads nothing
 * back, and its matrix accessors return null. toTransformArray narrows a Parcelable[] to
 * TransformHolder[].
 */
package com.example.photoframe.canvas;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TransformHolder implements Parcelable, Serializable {

    protected TransformHolder() {
    }

    protected TransformHolder(Parcel source) {
    }

    /**
     * Returns null for null input. System.arraycopy type-checks each element, so any element that
     * is not a TransformHolder throws ArrayStoreException.
     */
    public static TransformHolder[] toTransformArray(Parcelable[] transforms) {
        if (transforms == null) {
            return null;
        }
        TransformHolder[] result = new TransformHolder[transforms.length];
        System.arraycopy(transforms, 0, result, 0, transforms.length);
        return result;

    }

    public ParcelableMatrix getMatrix() {
        return null;
    }

    public void setMatrix(Matrix matrix) {
    }

    public ParcelableMatrix getInverseMatrix() {
        return null;
    }

    /**
     * Rebuilt instances come from the Parcel constructor, which reads nothing, matching the empty
     * writeToParcel.
     */
    public static final Parcelable.Creator<TransformHolder> CREATOR = new TransformCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    static class TransformCreator implements Parcelable.Creator<TransformHolder> {
        public TransformHolder createFromParcel(Parcel source) {
            return createTransform(source);
        }

        public TransformHolder[] newArray(int size) {
            return newTransformArray(size);
        }

        public TransformHolder createTransform(Parcel parcel) {
            return new TransformHolder(parcel);
        }

        public TransformHolder[] newTransformArray(int size) {
            return new TransformHolder[size];
        }
    }
}
