/*
 * Holds one set of image effect settings (centre, offset, scale, rotation, tone, blur and
 * tilt-shift) that can be written to a Parcel and is marked Serializable. isDifferent compares two
 * instances to detect a change in settings. Each default-constructed instance takes a new id from
 * a shared static counter, while copies keep the source's id and version. The getters map raw
 * stored values onto derived scales, most of them shifted by 50. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order.
 */
package com.example.photoframe.lyrebirdlib;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class encapsulating parameters for image effects
 */
public class EffectParams implements Parcelable, Serializable {
    private int offsetRaw;

    int centerX;
    int centerY;
    int scale;
    int rotation;
    float brightness = 0;
    int contrast = 0;

    float alpha = 0;
    float saturation = 0;

    int blurRadius;
    int blurAngle;
    int feather;
    int focusWidth;

    int version = 0;
    int id;

    /**
     * Contains information about the tilt shift effect
     */
    com.example.photoframe.tiltshift.TiltShiftData tiltShift;
    /**
     * Shared by all instances. getAndIncrement gives each default-constructed instance a distinct
     * id, even across threads. The Parcel and copy constructors do not take ids from it.
     */
    public static AtomicInteger idCounter = new AtomicInteger();

    /**
     * tiltShift is still null at this point, so reset only applies the numeric defaults. Scale
     * starts at 50, which makes getScaleFactor return 1.0.
     */
    public EffectParams() {
        reset();
        id = idCounter.getAndIncrement();
        version = 0;
    }

    /**
     * Reports a change when exactly one side has tilt-shift data, when both have it with different
     * modes, or when both shapes exist and sameAs says they differ. If either shape is null, the
     * shapes count as unchanged.
     */
    private boolean tiltShiftChanged(EffectParams params) {
        if(tiltShift == null && params.tiltShift != null) return true;
        if(tiltShift != null && params.tiltShift == null) return true;
        if(tiltShift == null && params.tiltShift == null) return false;

        if(tiltShift != null && params.tiltShift != null) {
            if (tiltShift.mode != params.tiltShift.mode) {
                return true;
            }

            return tiltShift.getShape() != null && params.tiltShift.getShape() != null && !tiltShift.getShape().sameAs(params.tiltShift.getShape());
        }

        return false;
    }



    /**
     * Reads in writeToParcel's order. version sits between focusWidth and brightness, and contrast
     * is an int read between two floats, so reordering either side breaks every field after it.
     */
    public EffectParams(Parcel in) {
        centerX = in.readInt();
        centerY = in.readInt();
        offsetRaw = in.readInt();
        scale = in.readInt();
        rotation = in.readInt();
        blurRadius = in.readInt();
        blurAngle = in.readInt();
        feather = in.readInt();
        focusWidth = in.readInt();

        version = in.readInt();
        brightness = in.readFloat();
        contrast = in.readInt();
        alpha = in.readFloat();
        saturation = in.readFloat();

        id = in.readInt();

        tiltShift = (com.example.photoframe.tiltshift.TiltShiftData)in.readParcelable(com.example.photoframe.tiltshift.TiltShiftData.class.getClassLoader());
    }

    /**
     * Takes the source's id and version as well, so the copy and the source share an id.
     */
    public EffectParams(EffectParams other) {
        copyFrom(other);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * version and id are not compared, so instances with equal settings but different ids count as
     * the same. Floats are compared with ==, so any float difference at all counts as a change.
     */
    public boolean isDifferent(EffectParams params) {
        return !(centerY == params.centerY &&
        centerX == params.centerX &&
        scale == params.scale &&
        offsetRaw == params.offsetRaw &&
        rotation == params.rotation &&
        brightness == params.brightness &&
        contrast == params.contrast &&
        alpha == params.alpha &&
        saturation == params.saturation &&
        blurAngle == params.blurAngle &&
        focusWidth == params.focusWidth &&
        feather == params.feather &&
        blurRadius == params.blurRadius &&
        !tiltShiftChanged(params));
    }

    /**
     * Keeps an existing tilt-shift object and sets its mode to NONE instead of dropping it.
     * version and id are left untouched.
     */
    public void reset() {
        centerX = 0;
        centerY = 0;
        offsetRaw = 0;
        scale = 50;
        rotation = 0;
        blurRadius = 0;
        blurAngle = 0;
        feather = 0;
        focusWidth = 0;

        brightness = 0;
        contrast = 0;
        alpha = 0;
        saturation = 0;

        if(tiltShift != null) {
            tiltShift.mode = com.example.photoframe.tiltshift.TiltShiftData.Mode.NONE;
        }
    }

    /**
     * A new TiltShiftData is built from the other instance's data rather than sharing its
     * reference. A null source leaves this instance with null.
     */
    public void copyFrom(EffectParams params2) {
        centerX = params2.centerX;
        offsetRaw = params2.offsetRaw;
        centerY = params2.centerY;
        scale = params2.scale;
        rotation = params2.rotation;

        blurRadius = params2.blurRadius;
        blurAngle = params2.blurAngle;
        feather = params2.feather;
        focusWidth = params2.focusWidth;

        brightness = params2.brightness;
        contrast = params2.contrast;
        alpha = params2.alpha;
        saturation = params2.saturation;

        version = params2.version;
        id = params2.id;

        if(params2.tiltShift != null) {
            tiltShift = new com.example.photoframe.tiltshift.TiltShiftData(params2.tiltShift);
        } else {
            tiltShift = null;
        }
    }

    public int getNegatedOffset() {
        return -offsetRaw;
    }

    /**
     * Negative values are divided by 3 and others by 5, with integer division truncating toward
     * zero, and the result is shifted by 50. For example, centerX -10 gives -3 + 50 = 47, and
     * centerX 12 gives 2 + 50 = 52.
     */
    public int getAdjustedCenter() {
        int c;

        if(centerX < 0) {
            c = this.centerX / 3;
        } else {
            c = this.centerX / 5;
        }

        return c + 50;
    }

    public int getHalfSize() {
        // For example, centerY 30 gives 15 + 50 = 65, and centerY -5 gives -2 + 50 = 48.
        return centerY / 2 + 50;
    }

    public float getScaleFactor() {
        // For example, scale 75 gives 1.5, and the default of 50 gives 1.0.
        return scale / 50f;
    }

    public int getHalfOffset() {
        return offsetRaw / 2 + 50;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getRotationOffset() {
        return this.rotation + 50;
    }

    public int getBrightnessPercent() {
        // Truncates toward zero, so brightness 0.257 gives 25.
        return (int)(brightness * 100);
    }

    public int getContrastScaled() {
        return contrast * 4;
    }

    public int getAlphaValue() {
        // For example, alpha 0.2 gives 51 + 50 = 101. The cast truncates any fraction.
        return (int)(alpha * 255 + 50);
    }

    public int getSaturationValue() {
        return (int)(saturation * 255 + 50);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(centerX);
        dest.writeInt(centerY);
        dest.writeInt(offsetRaw);
        dest.writeInt(scale);
        dest.writeInt(rotation);

        dest.writeInt(blurRadius);
        dest.writeInt(blurAngle);
        dest.writeInt(feather);
        dest.writeInt(focusWidth);

        dest.writeInt(version);
        dest.writeFloat(brightness);
        dest.writeInt(contrast);
        dest.writeFloat(alpha);
        dest.writeFloat(saturation);

        dest.writeInt(id);

        // Written last because the Parcel constructor reads it last. The flags are passed through
        // unchanged.
        dest.writeParcelable(tiltShift, flags);
    }

    static class ParamsCreator implements Parcelable.Creator{
        @Override
        public EffectParams createFromParcel(Parcel in) {
            return new EffectParams(in);
        }

        @Override
        public EffectParams[] newArray(int size) {
            return new EffectParams[size];
        }
    }

    /**
     * Parcel reads look up this static field to rebuild instances.
     */
    public static final Creator<EffectParams> CREATOR = new ParamsCreator();
}
