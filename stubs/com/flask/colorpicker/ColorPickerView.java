package com.flask.colorpicker;

/**
 * Stand-in for the colour-picker library's ColorPickerView, which no registry serves: holds only the
 * wheel type that ColorsView names. The picker itself is AmbilWarnaDialog (see
 * com.flask.colorpicker.builder.ColorPickerDialogBuilder).
 */
public class ColorPickerView {
    public enum WHEEL_TYPE {
        /**
         * Only FLOWER here; the library's enum also has CIRCLE.
         */
        FLOWER
    }
}
