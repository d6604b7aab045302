/*
 * Holds a mutable integer width and height, both set at construction.
 */
package com.example.photoframe.collagelib;

public class IntSize {
    public int height;
    public int width;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
