package com.example.photoframe.tiltshift;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The tilt shift effect: its mode and the mask of the shape kept in focus.
 */
public class TiltShiftData implements Parcelable {

    /**
     * Parcels store the ordinal, so adding or reordering constants changes what a parcelled value
     * reads back as.
     */
    public enum Mode { NONE, RADIAL, LINEAR }

    public Mode mode = Mode.NONE;
    Bitmap shape;

    public TiltShiftData(Mode mode, Bitmap shape) {
        this.mode = mode;
        this.shape = shape;
    }

    public TiltShiftData(TiltShiftData other) {
        // The mask is copied, so the new object can be changed or recycled apart from the
        // original. A null mask stays null.
        this(other.mode, other.shape == null ? null : other.shape.copy(other.shape.getConfig(), true));
    }

    protected TiltShiftData(Parcel in) {
        // Reads in writeToParcel's order: the mode's ordinal, then the mask.
        this(Mode.values()[in.readInt()], (Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
    }

    public Bitmap getShape() {
        return shape;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode.ordinal());
        dest.writeParcelable(shape, flags);
    }

    public static final Creator<TiltShiftData> CREATOR = new Creator<TiltShiftData>() {
        @Override
        public TiltShiftData createFromParcel(Parcel in) {
            return new TiltShiftData(in);
        }

        @Override
        public TiltShiftData[] newArray(int size) {
            return new TiltShiftData[size];
        }
    };
}
