/*
 * Builds a fixed catalogue of twelve collage layouts for a canvas of the given width and height
 * and appends them, in order, to the cells list it inherits. Each layout is one CellRegion
 * wrapping a list of four-point quads. Each quad corner is a unit fraction multiplied by the width
 * or height, so the same fractions serve any canvas size. Layouts run from one cell to nine, and
 * their list position is the only thing that identifies them here. Some layouts let cells overlap
 * and one leaves a gap, so the quads are not always a clean partition of the canvas.
 */
package com.example.photoframe.collagelib;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Adds no methods of its own: a caller builds one instance for one canvas size and reads the
 * inherited cells list. A different size needs a new instance, because the points are scaled once,
 * in the constructor.
 */
public class CollageLayouts extends Layout {
    // Each list holds the cell polygons of one layout, scaled to the given width and height.
    public CollageLayouts(int i, int i2) {
        // A fresh list means index 0 is the first layout added below and index 11 the last.
        this.cells = new ArrayList();
        // Layout 0: one quad covering the whole canvas, from (0,0) through (0,height) and
        // (width,height) to (width,0). An int times a float gives a float, so a 1080 x 1920 canvas
        // yields corners at exactly those pixel values.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PointF[]{new PointF(0.0f * i, 0.0f * i2), new PointF(0.0f * i, 1.0f * i2), new PointF(1.0f * i, i2 * 1.0f), new PointF(i * 1.0f, i2 * 0.0f)});
        // Each CellRegion takes the whole quad list of one layout, so there is one cells entry per
        // layout, not per cell.
        this.cells.add(new CellRegion(arrayList));
        // Layout 1: two side-by-side halves split at half the width; for a 1000-wide canvas the
        // left cell spans 0 to 500 and the right 500 to 1000, both full height.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.5f * i, 1.0f * i2), new PointF(0.5f * i, 0.0f * i2), new PointF(0.0f * i, 0.0f * i2)});
        arrayList2.add(new PointF[]{new PointF(0.5f * i, 0.0f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(1.0f * i, i2 * 1.0f), new PointF(0.5f * i, i2 * 1.0f)});
        this.cells.add(new CellRegion(arrayList2));
        // Layout 2: two stacked halves split at half the height, added bottom half first and top
        // half second.
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.0f * i, 0.5f * i2), new PointF(1.0f * i, 0.5f * i2), new PointF(i * 1.0f, i2 * 1.0f)});
        arrayList3.add(new PointF[]{new PointF(0.0f * i, 0.5f * i2), new PointF(0.0f * i, 0.0f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(i * 1.0f, 0.5f * i2)});
        this.cells.add(new CellRegion(arrayList3));
        // Layout 3: a top cell from 0.2 to 0.8 of the width and 0 to 0.6 of the height, over two
        // bottom halves that start at 0.4 of the height. The band between 0.4 and 0.6 of the
        // height is therefore covered by the top cell and a bottom cell at once.
        ArrayList arrayList4 = new ArrayList();
        arrayList4.add(new PointF[]{new PointF(0.2f * i, 0.6f * i2), new PointF(0.8f * i, 0.6f * i2), new PointF(0.8f * i, 0.0f * i2), new PointF(0.2f * i, 0.0f * i2)});
        arrayList4.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.5f * i, 1.0f * i2), new PointF(0.5f * i, 0.4f * i2), new PointF(0.0f * i, 0.4f * i2)});
        arrayList4.add(new PointF[]{new PointF(0.5f * i, 1.0f * i2), new PointF(1.0f * i, 1.0f * i2), new PointF(1.0f * i, 0.4f * i2), new PointF(0.5f * i, 0.4f * i2)});
        this.cells.add(new CellRegion(arrayList4));
        // Layout 4: a two by two grid of quarters, added as top-left, bottom-left, top-right,
        // bottom-right. Each quad starts at a different corner, so vertex order is not uniform
        // across cells.
        ArrayList arrayList5 = new ArrayList();
        arrayList5.add(new PointF[]{new PointF(0.0f * i, 0.5f * i2), new PointF(0.5f * i, 0.5f * i2), new PointF(0.5f * i, 0.0f * i2), new PointF(0.0f * i, 0.0f * i2)});
        arrayList5.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.5f * i, 1.0f * i2), new PointF(0.5f * i, 0.5f * i2), new PointF(0.0f * i, 0.5f * i2)});
        arrayList5.add(new PointF[]{new PointF(0.5f * i, 0.5f * i2), new PointF(1.0f * i, 0.5f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(0.5f * i, 0.0f * i2)});
        arrayList5.add(new PointF[]{new PointF(0.5f * i, 1.0f * i2), new PointF(0.5f * i, 0.5f * i2), new PointF(1.0f * i, 0.5f * i2), new PointF(i * 1.0f, i2 * 1.0f)});
        this.cells.add(new CellRegion(arrayList5));
        // Layout 5: the same four quarters plus a fifth, centred square from 0.25 to 0.75 on both
        // axes that lies over the inner corner of every quarter.
        ArrayList arrayList6 = new ArrayList();
        arrayList6.add(new PointF[]{new PointF(0.0f * i, 0.5f * i2), new PointF(0.5f * i, 0.5f * i2), new PointF(0.5f * i, 0.0f * i2), new PointF(0.0f * i, 0.0f * i2)});
        arrayList6.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.5f * i, 1.0f * i2), new PointF(0.5f * i, 0.5f * i2), new PointF(0.0f * i, 0.5f * i2)});
        arrayList6.add(new PointF[]{new PointF(0.5f * i, 0.5f * i2), new PointF(1.0f * i, 0.5f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(0.5f * i, 0.0f * i2)});
        arrayList6.add(new PointF[]{new PointF(0.5f * i, 1.0f * i2), new PointF(0.5f * i, 0.5f * i2), new PointF(1.0f * i, 0.5f * i2), new PointF(i * 1.0f, i2 * 1.0f)});
        arrayList6.add(new PointF[]{new PointF(0.25f * i, 0.25f * i2), new PointF(0.25f * i, 0.75f * i2), new PointF(0.75f * i, 0.75f * i2), new PointF(0.75f * i, 0.25f * i2)});
        CellRegion cellRegion = new CellRegion(arrayList6);
        // Only this layout's region gets setType(4); layouts 8 and 9 also add the centred square
        // but keep whatever type a CellRegion starts with.
        cellRegion.setType(4);
        this.cells.add(cellRegion);
        // Layout 6: two columns split at half the width by three rows split at 0.33333334 and
        // 0.6666667 of the height, the float values nearest to 1/3 and 2/3. A 900-high canvas gets
        // row edges at about 300 and 600. Cells are listed row by row, starting from the bottom
        // row.
        ArrayList arrayList7 = new ArrayList();
        arrayList7.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.0f * i, 0.6666667f * i2), new PointF(0.5f * i, 0.6666667f * i2), new PointF(0.5f * i, i2 * 1.0f)});
        arrayList7.add(new PointF[]{new PointF(0.5f * i, i2 * 1.0f), new PointF(1.0f * i, i2 * 1.0f), new PointF(1.0f * i, 0.6666667f * i2), new PointF(0.5f * i, 0.6666667f * i2)});
        arrayList7.add(new PointF[]{new PointF(0.0f * i, 0.6666667f * i2), new PointF(0.0f * i, 0.33333334f * i2), new PointF(0.5f * i, 0.33333334f * i2), new PointF(0.5f * i, 0.6666667f * i2)});
        arrayList7.add(new PointF[]{new PointF(0.5f * i, 0.33333334f * i2), new PointF(1.0f * i, 0.33333334f * i2), new PointF(1.0f * i, 0.6666667f * i2), new PointF(0.5f * i, 0.6666667f * i2)});
        arrayList7.add(new PointF[]{new PointF(0.0f * i, 0.33333334f * i2), new PointF(0.0f * i, 0.0f * i2), new PointF(0.5f * i, 0.0f * i2), new PointF(0.5f * i, 0.33333334f * i2)});
        arrayList7.add(new PointF[]{new PointF(1.0f * i, 0.33333334f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(0.5f * i, 0.0f * i2), new PointF(0.5f * i, 0.33333334f * i2)});
        this.cells.add(new CellRegion(arrayList7));
        // Layout 7: three columns at thirds of the width by two rows split at half the height. The
        // left column's two cells come first, then the middle column's, then the right column's.
        ArrayList arrayList8 = new ArrayList();
        arrayList8.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.0f * i, 0.5f * i2), new PointF(0.33333334f * i, 0.5f * i2), new PointF(i * 0.33333334f, i2 * 1.0f)});
        arrayList8.add(new PointF[]{new PointF(0.0f * i, 0.5f * i2), new PointF(0.0f * i, 0.0f * i2), new PointF(0.33333334f * i, 0.0f * i2), new PointF(i * 0.33333334f, 0.5f * i2)});
        arrayList8.add(new PointF[]{new PointF(0.33333334f * i, 0.0f * i2), new PointF(0.6666667f * i, 0.0f * i2), new PointF(0.6666667f * i, 0.5f * i2), new PointF(i * 0.33333334f, i2 * 0.5f)});
        arrayList8.add(new PointF[]{new PointF(i * 0.33333334f, i2 * 1.0f), new PointF(0.6666667f * i, 1.0f * i2), new PointF(0.6666667f * i, 0.5f * i2), new PointF(i * 0.33333334f, i2 * 0.5f)});
        arrayList8.add(new PointF[]{new PointF(0.6666667f * i, 0.0f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(1.0f * i, 0.5f * i2), new PointF(0.6666667f * i, 0.5f * i2)});
        arrayList8.add(new PointF[]{new PointF(1.0f * i, 0.5f * i2), new PointF(1.0f * i, 1.0f * i2), new PointF(0.6666667f * i, 1.0f * i2), new PointF(0.6666667f * i, 0.5f * i2)});
        this.cells.add(new CellRegion(arrayList8));
        // Layout 8: the six cells of layout 6 again, followed by the centred 0.25 to 0.75 square
        // as a seventh cell, which reaches into all six.
        ArrayList arrayList9 = new ArrayList();
        arrayList9.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.0f * i, 0.6666667f * i2), new PointF(0.5f * i, 0.6666667f * i2), new PointF(0.5f * i, 1.0f * i2)});
        arrayList9.add(new PointF[]{new PointF(0.5f * i, 1.0f * i2), new PointF(1.0f * i, 1.0f * i2), new PointF(1.0f * i, 0.6666667f * i2), new PointF(0.5f * i, 0.6666667f * i2)});
        arrayList9.add(new PointF[]{new PointF(0.0f * i, 0.6666667f * i2), new PointF(0.0f * i, 0.33333334f * i2), new PointF(0.5f * i, 0.33333334f * i2), new PointF(0.5f * i, 0.6666667f * i2)});
        arrayList9.add(new PointF[]{new PointF(0.5f * i, 0.33333334f * i2), new PointF(1.0f * i, 0.33333334f * i2), new PointF(1.0f * i, 0.6666667f * i2), new PointF(0.5f * i, 0.6666667f * i2)});
        arrayList9.add(new PointF[]{new PointF(0.0f * i, 0.33333334f * i2), new PointF(0.0f * i, 0.0f * i2), new PointF(0.5f * i, 0.0f * i2), new PointF(0.5f * i, 0.33333334f * i2)});
        arrayList9.add(new PointF[]{new PointF(1.0f * i, 0.33333334f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(0.5f * i, 0.0f * i2), new PointF(0.5f * i, 0.33333334f * i2)});
        arrayList9.add(new PointF[]{new PointF(0.25f * i, 0.25f * i2), new PointF(0.25f * i, 0.75f * i2), new PointF(0.75f * i, 0.75f * i2), new PointF(0.75f * i, 0.25f * i2)});
        this.cells.add(new CellRegion(arrayList9));
        // Layout 9: the six cells of layout 7 followed by the same centred square, which again
        // reaches into every one of the six.
        ArrayList arrayList10 = new ArrayList();
        arrayList10.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.0f * i, 0.5f * i2), new PointF(0.33333334f * i, 0.5f * i2), new PointF(i * 0.33333334f, i2 * 1.0f)});
        arrayList10.add(new PointF[]{new PointF(0.0f * i, 0.5f * i2), new PointF(0.0f * i, 0.0f * i2), new PointF(0.33333334f * i, 0.0f * i2), new PointF(i * 0.33333334f, 0.5f * i2)});
        arrayList10.add(new PointF[]{new PointF(0.33333334f * i, 0.0f * i2), new PointF(0.6666667f * i, 0.0f * i2), new PointF(0.6666667f * i, 0.5f * i2), new PointF(i * 0.33333334f, i2 * 0.5f)});
        arrayList10.add(new PointF[]{new PointF(i * 0.33333334f, i2 * 1.0f), new PointF(0.6666667f * i, 1.0f * i2), new PointF(0.6666667f * i, 0.5f * i2), new PointF(i * 0.33333334f, i2 * 0.5f)});
        arrayList10.add(new PointF[]{new PointF(0.6666667f * i, 0.0f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(1.0f * i, 0.5f * i2), new PointF(0.6666667f * i, 0.5f * i2)});
        arrayList10.add(new PointF[]{new PointF(1.0f * i, 0.5f * i2), new PointF(1.0f * i, 1.0f * i2), new PointF(0.6666667f * i, 1.0f * i2), new PointF(0.6666667f * i, 0.5f * i2)});
        arrayList10.add(new PointF[]{new PointF(0.25f * i, 0.25f * i2), new PointF(0.25f * i, 0.75f * i2), new PointF(0.75f * i, 0.75f * i2), new PointF(0.75f * i, 0.25f * i2)});
        this.cells.add(new CellRegion(arrayList10));
        // Layout 10: eight cells, listed as top-left, top, top-right, left, bottom-left, bottom,
        // bottom-right, right. The corners are 0.4 by 0.4 squares, and the edge cells span 0.3 to
        // 0.7 along their side and reach 0.45 inward. Neighbouring cells overlap, while the square
        // from 0.45 to 0.55 on both axes belongs to no cell. For example, the point (500, 500) of
        // a 1000 x 1000 canvas lies in that gap.
        ArrayList arrayList11 = new ArrayList();
        arrayList11.add(new PointF[]{new PointF(0.0f * i, 0.4f * i2), new PointF(0.0f * i, 0.0f * i2), new PointF(0.4f * i, 0.0f * i2), new PointF(0.4f * i, 0.4f * i2)});
        arrayList11.add(new PointF[]{new PointF(0.3f * i, 0.45f * i2), new PointF(0.7f * i, 0.45f * i2), new PointF(0.7f * i, 0.0f * i2), new PointF(0.3f * i, 0.0f * i2)});
        arrayList11.add(new PointF[]{new PointF(0.6f * i, 0.0f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(1.0f * i, 0.4f * i2), new PointF(0.6f * i, 0.4f * i2)});
        arrayList11.add(new PointF[]{new PointF(0.0f * i, 0.7f * i2), new PointF(0.0f * i, 0.3f * i2), new PointF(0.45f * i, 0.3f * i2), new PointF(0.45f * i, 0.7f * i2)});
        arrayList11.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.0f * i, 0.6f * i2), new PointF(0.4f * i, 0.6f * i2), new PointF(0.4f * i, 1.0f * i2)});
        arrayList11.add(new PointF[]{new PointF(0.3f * i, 0.55f * i2), new PointF(0.7f * i, 0.55f * i2), new PointF(0.7f * i, 1.0f * i2), new PointF(0.3f * i, 1.0f * i2)});
        arrayList11.add(new PointF[]{new PointF(0.6f * i, 0.6f * i2), new PointF(1.0f * i, 0.6f * i2), new PointF(i * 1.0f, i2 * 1.0f), new PointF(0.6f * i, i2 * 1.0f)});
        arrayList11.add(new PointF[]{new PointF(0.55f * i, 0.7f * i2), new PointF(0.55f * i, 0.3f * i2), new PointF(1.0f * i, i2 * 0.3f), new PointF(1.0f * i, 0.7f * i2)});
        this.cells.add(new CellRegion(arrayList11));
        // Layout 11: a three by three grid on thirds. Its nine cells are listed as the top row
        // left to right, then middle-left, the bottom row left to right, middle-right and finally
        // the centre, so list index does not follow reading order.
        ArrayList arrayList12 = new ArrayList();
        arrayList12.add(new PointF[]{new PointF(0.0f * i, 0.33333334f * i2), new PointF(0.0f * i, 0.0f * i2), new PointF(0.33333334f * i, 0.0f * i2), new PointF(0.33333334f * i, 0.33333334f * i2)});
        arrayList12.add(new PointF[]{new PointF(0.33333334f * i, 0.33333334f * i2), new PointF(0.6666667f * i, 0.33333334f * i2), new PointF(0.6666667f * i, 0.0f * i2), new PointF(0.33333334f * i, 0.0f * i2)});
        arrayList12.add(new PointF[]{new PointF(0.6666667f * i, 0.0f * i2), new PointF(1.0f * i, 0.0f * i2), new PointF(1.0f * i, 0.33333334f * i2), new PointF(0.6666667f * i, 0.33333334f * i2)});
        arrayList12.add(new PointF[]{new PointF(0.0f * i, 0.6666667f * i2), new PointF(0.0f * i, 0.33333334f * i2), new PointF(0.33333334f * i, 0.33333334f * i2), new PointF(0.33333334f * i, 0.6666667f * i2)});
        arrayList12.add(new PointF[]{new PointF(0.0f * i, 1.0f * i2), new PointF(0.0f * i, 0.6666667f * i2), new PointF(0.33333334f * i, 0.6666667f * i2), new PointF(0.33333334f * i, 1.0f * i2)});
        arrayList12.add(new PointF[]{new PointF(0.33333334f * i, 0.6666667f * i2), new PointF(0.6666667f * i, 0.6666667f * i2), new PointF(0.6666667f * i, 1.0f * i2), new PointF(0.33333334f * i, 1.0f * i2)});
        arrayList12.add(new PointF[]{new PointF(0.6666667f * i, 0.6666667f * i2), new PointF(1.0f * i, 0.6666667f * i2), new PointF(1.0f * i, 1.0f * i2), new PointF(0.6666667f * i, 1.0f * i2)});
        arrayList12.add(new PointF[]{new PointF(0.6666667f * i, 0.6666667f * i2), new PointF(0.6666667f * i, 0.33333334f * i2), new PointF(1.0f * i, 0.33333334f * i2), new PointF(1.0f * i, 0.6666667f * i2)});
        arrayList12.add(new PointF[]{new PointF(0.6666667f * i, 0.6666667f * i2), new PointF(0.6666667f * i, 0.33333334f * i2), new PointF(0.33333334f * i, 0.33333334f * i2), new PointF(0.33333334f * i, 0.6666667f * i2)});
        // This is index 11. Appending a new layout after it keeps every existing index, while
        // inserting one earlier shifts all later ones.
        this.cells.add(new CellRegion(arrayList12));
    }
}
