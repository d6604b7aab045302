/*
 * Holds one canvas text item: string, position, size, paint, matrix and stored inverse, optional
 * font file, random id, stroke width, shrink flag, background colour and alpha. Items come from
 * defaults, from copyFrom, or from a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order. After unparcelling, fontLoaded stays false until loadFont runs.
 */
package com.example.photoframe.canvas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.UUID;

public class TextItem extends TransformHolder implements Parcelable, Serializable {
    /**
     * 0xffffff has alpha zero and white RGB. noColor takes this value at class load, and
     * getArgbColor treats a textColor equal to it as no background.
     */
    public static int defaultColor = 0xffffff;
    public static final int noColor = defaultColor;
    public static final Parcelable.Creator<TextItem> CREATOR = new TextItemCreator();

    // text to display
    public String text = "Preview Text";
    public boolean fontLoaded = false;
    public float strokeWidth = 0f;
    // whether the text size has been shrunk down
    private boolean shrunk = false;
    // the colour behind the text (setBackgroundColor, getArgbColor)
    private int textColor = noColor;

    /**
     * Ranges 0–255 and applies only to the background colour in getArgbColor; the paint keeps its
     * own alpha.
     */
    int alpha = 255;

    public ParcelablePaint paint;

    String uuid;

    // x position of text to draw at.
    public float posX;

    // y position of text to draw at.
    public float posY;

    public float textSize;

    private String fontFile;

    private ParcelableMatrix inverseMatrix;

    public ParcelableMatrix matrix;

    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Keeps the RGB of color and replaces its alpha, e.g. a=128 and 0xff112233 give 0x80112233.
     */
    int withAlpha(int a, int color) {
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public TextItem() {
        matrix = new ParcelableMatrix(matrix);

        paint = new ParcelablePaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        textSize = 60f;
        paint.setTextSize(textSize);
        fontFile = null;
        uuid = generateUuid();
        strokeWidth = 0f;
        shrunk = false;
        textColor = noColor;
        alpha = 255;
    }

    /**
     * Same defaults as the no-argument constructor, but the given size sets both textSize and the
     * paint.
     */
    public TextItem(float size) {
        matrix = new ParcelableMatrix(matrix);

        paint = new ParcelablePaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        textSize = size;
        paint.setTextSize(size);
        fontFile = null;
        uuid = generateUuid();
        shrunk = false;
        strokeWidth = 0f;
        textColor = noColor;
        alpha = 255;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other.
     */
    public TextItem(Parcel in) {
        posX = in.readFloat();
        posY = in.readFloat();
        textSize = in.readFloat();
        paint = in.readParcelable(ParcelablePaint.class.getClassLoader());
        text = in.readString();
        matrix = in.readParcelable(ParcelableMatrix.class.getClassLoader());
        inverseMatrix = in.readParcelable(ParcelableMatrix.class.getClassLoader());
        // Each trailing field has its own try block: if one read throws, only that field takes its
        // default and reading moves on.
        try {
            fontFile = in.readString();
        } catch (Exception ex) {
            fontFile = null;
        }
        try {
            uuid = in.readString();
        } catch (Exception ex) {
            uuid = generateUuid();
        }
        try {
            strokeWidth = in.readFloat();
        } catch (Exception ex) {
            strokeWidth = 0f;
        }
        try {
            shrunk = in.readByte() != 0;
        } catch (Exception ex) {
            shrunk = false;
        }
        try {
            textColor = in.readInt();
        } catch (Exception ex) {
            textColor = noColor;
        }
        try {
            alpha = in.readInt();
        } catch (Exception ex) {
            alpha = 255;
        }
        paint.setAntiAlias(true);
        fontLoaded = false;
    }

    public void setBackgroundColor(int color) {
        textColor = color;
    }

    @Override
    public ParcelableMatrix getMatrix() {
        return matrix;
    }

    /**
     * Leaves matrix unchanged. It inverts the given matrix into a copy of the current one, then
     * pre-concatenates the current matrix, so inverseMatrix becomes inverse(given) × current. If
     * the given matrix cannot be inverted, the copy stays as is, giving current × current. A null
     * argument changes nothing.
     */
    @Override
    public void setMatrix(Matrix matrix) {
        if (matrix != null) {
            ParcelableMatrix i = new ParcelableMatrix(this.matrix);
            matrix.invert(i);
            ParcelableMatrix m = new ParcelableMatrix(matrix);
            m.set(this.matrix);
            i.preConcat(m);
            inverseMatrix = i;
        }
    }

    /**
     * Deep-copies matrix and paint. The inverse matrix and font file are copied only when the
     * other item has them; otherwise this item keeps its own. The uuid is shared, so both items
     * end up with the same id, and a null id is replaced.
     */
    public void copyFrom(TextItem other) {
        this.matrix = new ParcelableMatrix(other.matrix);
        this.paint = new ParcelablePaint(other.paint);
        if (other.inverseMatrix != null) {
            this.inverseMatrix = new ParcelableMatrix(other.inverseMatrix);
        }
        paint.setAntiAlias(true);
        text = new String(other.text);
        textSize = other.textSize;
        posX = other.posX;
        posY = other.posY;
        if (other.fontFile != null) {
            fontFile = other.fontFile;
        }
        uuid = other.uuid;
        if ( uuid == null ) {
            uuid = TextItem.generateUuid();
        }
        strokeWidth = other.strokeWidth;
        shrunk = other.shrunk;
        textColor = other.textColor;
        alpha = other.alpha;
    }

    /**
     * With a non-null name it sets the cached typeface if one loads, and marks fontLoaded true
     * even when none did. A null name leaves the paint and fontLoaded untouched.
     */
    public void loadFont(String fontFile, Context context) {
        this.fontFile = fontFile;
        if (this.fontFile != null) {
            Typeface tf = TypefaceCache.loadTypeface(context, this.fontFile);
            if (tf != null) {
                paint.setTypeface(tf);
            }
            fontLoaded = true;
        }
    }

    /**
     * Scales only the paint's current size, not textSize: ×0.8 to shrink and ×1.25 to restore, so
     * 60 becomes 48 and then 60 again. Repeating the same call compounds, e.g. shrinking twice
     * gives 38.4.
     */
    public void setShrunk(boolean shrunk) {
        this.shrunk = shrunk;
        float ts = paint.getTextSize();
        if (this.shrunk) {
            paint.setTextSize(ts*0.8f);
        } else {
            paint.setTextSize(ts*1.25f);
        }
    }

    /**
     * Uses the paint's alpha, not the alpha field: with paint alpha 255, 0x00ff0000 becomes
     * 0xffff0000, which is set on the paint and returned.
     */
    public int applyAlpha(int color) {
        int r = withAlpha(paint.getAlpha(), color);
        paint.setColor(r);
        return r;
    }

    @Override
    public ParcelableMatrix getInverseMatrix() {
        return inverseMatrix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Returns the sentinel unchanged when no background is set; otherwise returns the colour with
     * alpha swapped in, e.g. alpha 64 and 0xff00ff00 give 0x4000ff00.
     */
    public int getArgbColor() {
        if ( textColor == defaultColor ) {
            return noColor;
        } else {
            return withAlpha(alpha, textColor);
        }
    }

    public int getAlpha() {
        return alpha;
    }

    public boolean isShrunk() {
        return shrunk;
    }

    public String getFontFile() {
        return fontFile;
    }

    /**
     * This order defines the Parcel format; the shrink flag is written as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeFloat(textSize);
        dest.writeParcelable(paint, flags);
        dest.writeString(text);
        dest.writeParcelable(matrix, flags);
        dest.writeParcelable(inverseMatrix, flags);
        dest.writeString(fontFile);
        dest.writeString(uuid);
        dest.writeFloat(strokeWidth);
        dest.writeByte((byte) (shrunk ? 1 : 0));
        dest.writeInt(textColor);
        dest.writeInt(alpha);
    }

    /**
     * A raw Creator whose methods delegate to typed helpers, which build each item through the
     * Parcel constructor.
     */
    static class TextItemCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            return createItem(in);
        }

        @Override
        public Object[] newArray(int size) {
            return newItemArray(size);
        }

        public TextItem createItem(Parcel in) {
            return new TextItem(in);
        }

        public TextItem[] newItemArray(int size) {
            return new TextItem[size];
        }
    }
}
