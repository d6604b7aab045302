/*
 * Base type for the frame shapes and icons, plus a static table that maps an index to one
 * ready-made instance of each. Subclasses implement draw to paint their figure inside a box on a
 * canvas or, with the clear flag, to erase it; drawPlaceholder gives them a fitted polygon or star
 * to draw instead. The static colorFilter, intensity, mode and enabled fields are shared by every
 * shape, and drawPlaceholder reads colorFilter on each call. Class initialisation fills the table
 * twice, first through the array initializer and then in the static block.
 */
package com.example.photoframe.shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.Log;

import com.example.photoframe.icons.CloudIcon;
import com.example.photoframe.icons.FlowerIcon;
import com.example.photoframe.icons.Icon45;
import com.example.photoframe.icons.Icon46;
import com.example.photoframe.icons.Icon47;
import com.example.photoframe.icons.Icon48;
import com.example.photoframe.icons.Icon49;
import com.example.photoframe.icons.Icon50;
import com.example.photoframe.icons.Icon51;
import com.example.photoframe.icons.Icon52;
import com.example.photoframe.icons.Icon53;
import com.example.photoframe.icons.Icon54;
import com.example.photoframe.icons.Icon55;
import com.example.photoframe.icons.Icon56;
import com.example.photoframe.icons.Icon57;
import com.example.photoframe.icons.Icon58;
import com.example.photoframe.icons.Icon59;
import com.example.photoframe.icons.Icon60;
import com.example.photoframe.icons.Icon61;
import com.example.photoframe.icons.Icon62;
import com.example.photoframe.icons.Icon63;
import com.example.photoframe.icons.Icon64;
import com.example.photoframe.icons.Icon65;
import com.example.photoframe.icons.Icon66;
import com.example.photoframe.icons.Icon68;
import com.example.photoframe.icons.LogoIcon;

/**
 * Subclasses must supply draw. clearMode is created per instance, so each table entry carries its
 * own CLEAR transfer-mode object.
 */
public abstract class FrameEffect {
    /**
     * Holds 108 entries, indices 0 to 107; slots 87 and 88 are two separate DropShape objects. The
     * field is public and not final, so any code can replace entries or the whole array.
     */
    public static FrameEffect[] EFFECTS = {new Shape0(), new Shape1(), new Shape2(), new Shape3(), new Shape4(), new Shape5(), new Shape6(), new Shape7(), new Shape8(), new Shape9(), new Shape10(), new Shape11(), new Shape12(), new Shape13(), new Shape14(), new Shape15(), new Shape16(), new Shape17(), new Shape18(), new Shape19(), new Shape20(), new Shape21(), new Shape22(), new Shape23(), new Shape24(), new Shape25(), new Shape26(), new Shape27(), new Shape28(), new Shape29(), new Shape30(), new Shape31(), new Shape32(), new Shape33(), new Shape34(), new Shape35(), new StarBadge(), new Shape37(), new Shape38(), new Shape39(), new Shape40(), new Shape41(), new Shape42(), new LeafShape2(), new FlowerIcon(), new Icon45(), new Icon46(), new Icon47(), new Icon48(), new Icon49(), new Icon50(), new Icon51(), new Icon52(), new Icon53(), new Icon54(), new Icon55(), new Icon56(), new Icon57(), new Icon58(), new Icon59(), new Icon60(), new Icon61(), new Icon62(), new Icon63(), new Icon64(), new Icon65(), new Icon66(), new CloudIcon(), new Icon68(), new LogoIcon(), new Shape70(), new Shape71(), new Shape72(), new Shape73(), new Shape74(), new BannerShape(), new DropShape2(), new Shape77(), new Shape78(), new Shape79(), new Shape80(), new Shape81(), new Shape82(), new Shape83(), new Shape84(), new Shape85(), new LeafShape(), new DropShape(), new DropShape(), new BlobShape(), new Shape90(), new Shape91(), new Shape92(), new Shape93(), new Shape94(), new Shape95(), new Shape96(), new Shape97(), new Shape98(), new Shape99(), new Shape100(), new RoundedShape(), new ShieldShape(), new CloudShape(), new Shape104(), new Shape105(), new Shape106(), new Shape107()};
    public static boolean enabled;
    public static float intensity;
    public static int mode;
    /**
     * Set on the placeholder paint at every drawPlaceholder call, so changing it affects all
     * placeholders drawn afterwards; null applies no filter.
     */
    protected static ColorFilter colorFilter;
    /**
     * A paint with this mode zeroes the pixels under the figure, which is how clear=true erases
     * rather than paints.
     */
    public Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * Draws the shape fitted into the width x height box at x, y; with clear set it erases its
     * area instead of painting.
     */
    public abstract void draw(Canvas canvas, float width, float height, float x, float y, boolean clear);

    static {
        // The array initializer above is not inside this try, so a constructor that throws there
        // fails class initialisation. Here a throw only stops the reassignment, and the remaining
        // slots keep their first instances.
        try {
            // Starting values of the shared settings. They are assigned before the table is
            // rebuilt, so they hold even if a constructor below throws.
            colorFilter = null;
            intensity = 9.0f;
            mode = -1;
            enabled = false;
            // Each slot gets a new instance of the class it already holds, so the objects from the
            // array initializer are discarded.
            EFFECTS[0] = new Shape0();
            EFFECTS[1] = new Shape1();
            EFFECTS[2] = new Shape2();
            EFFECTS[3] = new Shape3();
            EFFECTS[4] = new Shape4();
            EFFECTS[5] = new Shape5();
            EFFECTS[6] = new Shape6();
            EFFECTS[7] = new Shape7();
            EFFECTS[8] = new Shape8();
            EFFECTS[9] = new Shape9();
            EFFECTS[10] = new Shape10();
            EFFECTS[11] = new Shape11();
            EFFECTS[12] = new Shape12();
            EFFECTS[13] = new Shape13();
            EFFECTS[14] = new Shape14();
            EFFECTS[15] = new Shape15();
            EFFECTS[16] = new Shape16();
            EFFECTS[17] = new Shape17();
            EFFECTS[18] = new Shape18();
            EFFECTS[19] = new Shape19();
            EFFECTS[20] = new Shape20();
            EFFECTS[21] = new Shape21();
            EFFECTS[22] = new Shape22();
            EFFECTS[23] = new Shape23();
            EFFECTS[24] = new Shape24();
            EFFECTS[25] = new Shape25();
            EFFECTS[26] = new Shape26();
            EFFECTS[27] = new Shape27();
            EFFECTS[28] = new Shape28();
            EFFECTS[29] = new Shape29();
            EFFECTS[30] = new Shape30();
            EFFECTS[31] = new Shape31();
            EFFECTS[32] = new Shape32();
            EFFECTS[33] = new Shape33();
            EFFECTS[34] = new Shape34();
            EFFECTS[35] = new Shape35();
            EFFECTS[36] = new StarBadge();
            EFFECTS[37] = new Shape37();
            EFFECTS[38] = new Shape38();
            EFFECTS[39] = new Shape39();
            EFFECTS[40] = new Shape40();
            EFFECTS[41] = new Shape41();
            EFFECTS[42] = new Shape42();
            EFFECTS[43] = new LeafShape2();
            EFFECTS[44] = new FlowerIcon();
            EFFECTS[45] = new Icon45();
            EFFECTS[46] = new Icon46();
            EFFECTS[47] = new Icon47();
            EFFECTS[48] = new Icon48();
            EFFECTS[49] = new Icon49();
            EFFECTS[50] = new Icon50();
            EFFECTS[51] = new Icon51();
            EFFECTS[52] = new Icon52();
            EFFECTS[53] = new Icon53();
            EFFECTS[54] = new Icon54();
            EFFECTS[55] = new Icon55();
            EFFECTS[56] = new Icon56();
            EFFECTS[57] = new Icon57();
            EFFECTS[58] = new Icon58();
            EFFECTS[59] = new Icon59();
            EFFECTS[60] = new Icon60();
            EFFECTS[61] = new Icon61();
            EFFECTS[62] = new Icon62();
            EFFECTS[63] = new Icon63();
            EFFECTS[64] = new Icon64();
            EFFECTS[65] = new Icon65();
            EFFECTS[66] = new Icon66();
            EFFECTS[67] = new CloudIcon();
            EFFECTS[68] = new Icon68();
            EFFECTS[69] = new LogoIcon();
            EFFECTS[70] = new Shape70();
            EFFECTS[71] = new Shape71();
            EFFECTS[72] = new Shape72();
            EFFECTS[73] = new Shape73();
            EFFECTS[74] = new Shape74();
            EFFECTS[75] = new BannerShape();
            EFFECTS[76] = new DropShape2();
            EFFECTS[77] = new Shape77();
            EFFECTS[78] = new Shape78();
            EFFECTS[79] = new Shape79();
            EFFECTS[80] = new Shape80();
            EFFECTS[81] = new Shape81();
            EFFECTS[82] = new Shape82();
            EFFECTS[83] = new Shape83();
            EFFECTS[84] = new Shape84();
            EFFECTS[85] = new Shape85();
            EFFECTS[86] = new LeafShape();
            EFFECTS[87] = new DropShape();
            EFFECTS[88] = new DropShape();
            EFFECTS[89] = new BlobShape();
            EFFECTS[90] = new Shape90();
            EFFECTS[91] = new Shape91();
            EFFECTS[92] = new Shape92();
            EFFECTS[93] = new Shape93();
            EFFECTS[94] = new Shape94();
            EFFECTS[95] = new Shape95();
            EFFECTS[96] = new Shape96();
            EFFECTS[97] = new Shape97();
            EFFECTS[98] = new Shape98();
            EFFECTS[99] = new Shape99();
            EFFECTS[100] = new Shape100();
            EFFECTS[101] = new RoundedShape();
            EFFECTS[102] = new ShieldShape();
            EFFECTS[103] = new CloudShape();
            EFFECTS[104] = new Shape104();
            EFFECTS[105] = new Shape105();
            EFFECTS[106] = new Shape106();
            EFFECTS[107] = new Shape107();
        } catch (Exception ex) {
            // Logs at debug level and swallows the error, so class loading still completes.
            Log.d("Exception", ex.getMessage());
        }
    }

    /**
     * Shared by every placeholder of every shape, which is why drawPlaceholder resets colour,
     * filter and mode on each call. Static initializers run in source order, so these two fields
     * are still null while the table constructors above run.
     */
    private static final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Path placeholderPath = new Path();

    /**
     * Placeholder art for the shapes whose drawing is missing: one solid figure of the given
     * corners (every other point pulled in to inner of the radius when inner is below 1), in a
     * boxWidth x boxHeight design box fitted and centred as the drawn shapes fit theirs. With
     * clear set it erases its area instead of painting.
     */
    protected void drawPlaceholder(Canvas canvas, float width, float height, float x, float y, boolean clear, int corners, float inner, float boxWidth, float boxHeight) {
        // Uniform scale that fits the design box in the target box. A 300 x 200 target with a 100
        // x 100 design box gives min(3, 2) = 2, so the figure is 200 x 200 and is centred
        // horizontally.
        float scale = Math.min(width / boxWidth, height / boxHeight);
        float radiusX = boxWidth * scale / 2, radiusY = boxHeight * scale / 2;
        // With inner below 1 the outline alternates outer and inner points, doubling the count:
        // corners 5 and inner 0.5 give 10 points. Otherwise it is a plain polygon of corners
        // points, and corners 0 leaves the path empty.
        int points = inner < 1 ? corners * 2 : corners;
        placeholderPath.reset();
        for (int i = 0; i < points; i++) {
            // Points are spaced evenly from -90 degrees, which, with canvas y pointing down, lies
            // straight above the centre; they then advance clockwise, 36 degrees apart for 10
            // points.
            double angle = Math.PI * 2 * i / points - Math.PI / 2;
            // Only odd points in star mode take the inner radius, so point 0 is always an outer
            // tip.
            float r = i % 2 == 1 && inner < 1 ? inner : 1;
            // The centre is the middle of the target box. Unequal x and y radii put the points on
            // an ellipse when the design box is not square.
            float px = x + width / 2 + (float) Math.cos(angle) * radiusX * r;
            float py = y + height / 2 + (float) Math.sin(angle) * radiusY * r;
            // The reset above removed the previous call's figure, so the path holds only this
            // outline.
            if (i == 0) placeholderPath.moveTo(px, py);
            else placeholderPath.lineTo(px, py);
        }
        placeholderPath.close();
        // A fixed opaque colour, which the shared colorFilter can still alter.
        placeholderPaint.setColor(0xFF010101);
        placeholderPaint.setColorFilter(colorFilter);
        // A null mode restores normal drawing. It must be set on every call, because on the shared
        // paint a previous clear call would otherwise leave CLEAR in place.
        placeholderPaint.setXfermode(clear ? clearMode : null);
        canvas.drawPath(placeholderPath, placeholderPaint);
    }

    /**
     * The body is empty, so on a shape that does not override it this call leaves the canvas
     * unchanged.
     */
    public void drawFallback(Canvas canvas, float width, float height, float x, float y, boolean clear) {
    }
}
