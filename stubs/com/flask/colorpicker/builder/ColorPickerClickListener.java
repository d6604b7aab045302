package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in (colour-picker library, not served): the positive button's listener.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
