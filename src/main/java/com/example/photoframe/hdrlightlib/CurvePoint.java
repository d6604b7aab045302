/*
 * Integer point that writes itself to a Parcel as two ints, x then y, and is rebuilt from one;
 * HdrLightParams keeps its curve control points as arrays of it.
 */
package com.example.photoframe.hdrlightlib;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class CurvePoint extends Point implements Parcelable {
    public static final Parcelable.Creator<CurvePoint> CREATOR = new CurvePointCreator();

    public CurvePoint(int x, int y) {
        super(x, y);
    }

    /**
     * Reads in the same order that writeToParcel writes, x then y.
     */
    public CurvePoint(Parcel parcel) {
        x = parcel.readInt();
        y = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(x);
        parcel.writeInt(y);
    }

    /**
     * The raw Creator methods only delegate to the typed parse and allocate.
     */
    static class CurvePointCreator implements Parcelable.Creator {

        public CurvePoint parse(Parcel in) {
            return new CurvePoint(in);
        }

        public CurvePoint[] allocate(int size) {
            return new CurvePoint[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return parse(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return allocate(i);
        }
    };
}
