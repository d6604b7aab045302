/*
 * Declares an empty interface with no methods.
 */
package com.example.photoframe.canvas;

public interface Marker {

}
