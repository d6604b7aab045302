package com.example.photoframe.canvas;

/**
 * The fonts the text editors offer, as asset paths.
 */
public class FontList {
    /**
     * Index 0 is a top-level asset; the others sit under fonts/.
     */
    public static String[] fontNames = {"roboto.regular.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
}
