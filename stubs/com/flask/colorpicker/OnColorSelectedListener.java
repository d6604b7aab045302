package com.flask.colorpicker;

/**
 * Stand-in (colour-picker library, not served): told the colour that is picked.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
