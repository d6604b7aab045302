/*
 * Empty interface; TextEditLayout stores one through setApplyTextListener.
 */
package com.example.photoframe.canvas;

public interface ApplyTextListener {
}
