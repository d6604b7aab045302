package com.example.photoframe.collagelib;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One collage template: a polygon per cell, and the CollageItem shape type its cells take
 * (1, polygon cells inset along their edges; 4, the same inset twice as deep).
 */
public class CellRegion {
    public ArrayList<PointF[]> polygons;
    /**
     * Stays 1 unless setType is called. CollageLayouts calls it only on its five-cell layout.
     */
    public int type = 1;

    public CellRegion(ArrayList<PointF[]> polygons) {
        this.polygons = polygons;
    }

    public void setType(int type) {
        this.type = type;
    }
}
