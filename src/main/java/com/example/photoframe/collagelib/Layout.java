package com.example.photoframe.collagelib;

import java.util.ArrayList;

/**
 * A set of collage templates: each CellRegion in cells is one template, its polygons the cells.
 */
public class Layout {
    /**
     * Share of the contain fit that a compact (free) photo keeps, leaving room for its border.
     */
    public static float compactScale = 0.8f;
    /**
     * No list is created here, so this stays null until it is assigned.
     */
    public ArrayList<CellRegion> cells;
}
