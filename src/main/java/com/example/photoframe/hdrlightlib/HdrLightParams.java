/*
 * Holds every setting the native adjustment reads and moves them through a Parcel: four 256-entry
 * lookup tables, the render and tone values, four curves of CurvePoint, and crop bounds. The
 * public constructor allocates the tables and sets defaults through reset. The parcel constructor
 * instead reads the fields in exactly the order writeToParcel writes them, so the two must change
 * together. The lookup tables are never written to the parcel, and a parcel-built instance gets
 * new tables that are not filled from it.
 */
package com.example.photoframe.hdrlightlib;

import android.os.Parcel;
import android.os.Parcelable;

public class HdrLightParams implements Parcelable {
    public static final Parcelable.Creator<HdrLightParams> CREATOR = new HdrLightParamsCreator();
    int[] lutRed;
    int[] lutGreen;
    int[] lutBlue;
    int[] lutLuma;
    int gridWidth;
    int gridHeight;
    float centerX;
    float centerY;
    int mode;
    float radius;
    float spread;
    int tone;
    int edgeMode;
    int levelDepth;
    int filterSize;
    float ambientStrength;
    float contrast;
    float gamma;
    int flags;
    int maxValue;
    float lowCut;
    float midGain;
    float highCut;
    float shadowLift;
    float saturation;
    int strengthMode;
    int seed;
    int version;
    int cropLeft = 0;
    int cropTop = 0;
    int cropRight = 0;
    int cropBottom = 0;

    CurvePoint[] curvesRed;
    CurvePoint[] curvesGreen;
    CurvePoint[] curvesBlue;
    CurvePoint[] curvesRgb;
    private int strengthPercent;

    /**
     * Divides the stored percent by 50, so 50 gives 1.0, 100 gives 2.0 and 25 gives 0.5.
     */
    float getStrength() {
        return strengthPercent / 50.0f;
    }

    public HdrLightParams() {
        lutRed = new int[256];
        lutGreen = new int[256];
        lutBlue = new int[256];
        lutLuma = new int[256];
        reset();
    }

    HdrLightParams(Parcel parcel) {
        lutRed = new int[256];
        lutGreen = new int[256];
        lutBlue = new int[256];
        lutLuma = new int[256];
        gridWidth = parcel.readInt();
        gridHeight = parcel.readInt();
        centerX = parcel.readFloat();
        centerY = parcel.readFloat();
        mode = parcel.readInt();
        radius = parcel.readFloat();
        spread = parcel.readFloat();
        tone = parcel.readInt();
        edgeMode = parcel.readInt();
        levelDepth = parcel.readInt();
        filterSize = parcel.readInt();
        ambientStrength = parcel.readFloat();
        contrast = parcel.readFloat();
        gamma = parcel.readFloat();
        flags = parcel.readInt();
        maxValue = parcel.readInt();
        lowCut = parcel.readFloat();
        midGain = parcel.readFloat();
        highCut = parcel.readFloat();
        shadowLift = parcel.readFloat();
        saturation = parcel.readFloat();
        strengthMode = parcel.readInt();
        seed = parcel.readInt();

        // Curves are read in the order rgb, red, green, blue, matching writeToParcel.
        curvesRgb = readCurves(parcel);
        curvesRed = readCurves(parcel);
        curvesGreen = readCurves(parcel);
        curvesBlue = readCurves(parcel);
        // The last six values are read inside try blocks that swallow any exception. A field whose
        // read throws keeps what it had, which is 0 in each case because this constructor does not
        // call reset. A failed strengthPercent read would therefore give a strength of 0 rather
        // than the 1.0 that reset yields.
        try {
            version = parcel.readInt();
        } catch (Exception ex) {

        }
        try {
            strengthPercent = parcel.readInt();
        } catch (Exception ex) {

        }
        try {
            cropLeft = parcel.readInt();
            cropTop = parcel.readInt();
            cropRight = parcel.readInt();
            cropBottom = parcel.readInt();
        } catch (Exception ex) {

        }
    }

    /**
     * Copies into a Parcelable array because writeParcelableArray takes one; when curves is null,
     * nothing is written for it.
     */
    void writeCurves(Parcel parcel, CurvePoint[] curves) {
        if(curves != null) {
            Parcelable[] parcelables = new Parcelable[curves.length];
            for (int x = 0; x < parcelables.length; x++) {
                parcelables[x] = curves[x];
            }
            parcel.writeParcelableArray(parcelables, 0);
        }
    }

    /**
     * Uses CurvePoint's class loader so each element is rebuilt through CurvePoint.CREATOR, then
     * casts each element into a typed array; a null array read back stays null.
     */
    CurvePoint[] readCurves(Parcel parcel) {
        CurvePoint[] curves = null;
        Parcelable[] curvesCandidate = parcel.readParcelableArray(CurvePoint.class.getClassLoader());
        if(curvesCandidate != null) {
            curves = new CurvePoint[curvesCandidate.length];
            for (int x = 0; x < curvesCandidate.length; x++) {
                curves[x] = (CurvePoint)curvesCandidate[x];
            }
        }
        return curves;
    }

    /**
     * Restores defaults for every scalar, crop bound and curve but leaves the lookup tables
     * untouched. Each curve becomes a two-point straight line from (0,0) to (256,256), and
     * strengthPercent 50 gives a strength of 1.0.
     */
    public void reset() {
        gridHeight = 100;
        gridWidth = 100;
        centerX = 0;
        centerY = 0;
        mode = 0;
        radius = 30;
        spread = 4;
        tone = 0;
        edgeMode = 0;
        levelDepth = 0;
        filterSize = 0;
        lowCut = 0.0f;
        midGain = 1.0f;
        highCut = 1.0f;
        shadowLift = 0.0f;
        saturation = 1.0f;
        flags = 0;
        ambientStrength = 20;
        contrast = (float) 0.85;
        gamma = (float) 0.6;
        strengthMode = 0;
        version = 0;
        seed = 0;
        curvesRgb = new CurvePoint[2];
        curvesRgb[0] = new CurvePoint(0,0);
        curvesRgb[1] = new CurvePoint(256,256);
        curvesRed = new CurvePoint[2];
        curvesRed[0] = new CurvePoint(0,0);
        curvesRed[1] = new CurvePoint(256,256);
        curvesGreen = new CurvePoint[2];
        curvesGreen[0] = new CurvePoint(0,0);
        curvesGreen[1] = new CurvePoint(256,256);
        curvesBlue = new CurvePoint[2];
        curvesBlue[0] = new CurvePoint(0,0);
        curvesBlue[1] = new CurvePoint(256,256);
        maxValue = 255;
        strengthPercent = 50;
        cropLeft = 0;
        cropTop = 0;
        cropRight = 0;
        cropBottom = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: a new field must be appended at the same position here
     * and in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(gridWidth);
        parcel.writeInt(gridHeight);
        parcel.writeFloat(centerX);
        parcel.writeFloat(centerY);
        parcel.writeInt(mode);
        parcel.writeFloat(radius);
        parcel.writeFloat(spread);
        parcel.writeInt(tone);
        parcel.writeInt(edgeMode);
        parcel.writeInt(levelDepth);
        parcel.writeInt(filterSize);
        parcel.writeFloat(ambientStrength);
        parcel.writeFloat(contrast);
        parcel.writeFloat(gamma);
        parcel.writeInt(flags);
        parcel.writeInt(maxValue);
        parcel.writeFloat(lowCut);
        parcel.writeFloat(midGain);
        parcel.writeFloat(highCut);
        parcel.writeFloat(shadowLift);
        parcel.writeFloat(saturation);
        parcel.writeInt(strengthMode);
        parcel.writeInt(seed);
        writeCurves(parcel, curvesRgb);
        writeCurves(parcel, curvesRed);
        writeCurves(parcel, curvesGreen);
        writeCurves(parcel, curvesBlue);
        parcel.writeInt(version);
        parcel.writeInt(strengthPercent);
        parcel.writeInt(cropLeft);
        parcel.writeInt(cropTop);
        parcel.writeInt(cropRight);
        parcel.writeInt(cropBottom);
    }

    /**
     * Uses the same delegation as CurvePoint's creator, to the typed parse and allocate.
     */
    static class HdrLightParamsCreator implements Parcelable.Creator {

        public HdrLightParams parse(Parcel in) {
            return new HdrLightParams(in);
        }

        public HdrLightParams[] allocate(int size) {
            return new HdrLightParams[size];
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
