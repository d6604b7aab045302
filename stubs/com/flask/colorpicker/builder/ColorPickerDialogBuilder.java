package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Stand-in for the colour-picker library's ColorPickerDialogBuilder, which no registry serves, with
 * only the members ColorsView calls. The picking is handed on to AmbilWarnaDialog: its OK gives
 * the chosen colour to the selection and positive listeners, its Cancel calls the negative one.
 * The theme, wheel type, density and button texts are accepted but AmbilWarnaDialog has no use
 * for them.
 */
public class ColorPickerDialogBuilder {
    private final Context context;
    private String title;
    private int initialColor;
    private OnColorSelectedListener selectionListener;
    private ColorPickerClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context, int theme) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.selectionListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        AmbilWarnaDialog picker = new AmbilWarnaDialog(context, initialColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Called only on OK here. The library calls it each time a colour is picked on the
                // wheel.
                if (selectionListener != null) selectionListener.onColorSelected(color);
                // allColors holds only the chosen colour here. The library passes the colours of
                // its colour slots.
                if (positiveListener != null) positiveListener.onClick(dialog.getDialog(), color, new Integer[]{color});
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                if (negativeListener != null) negativeListener.onClick(dialog.getDialog(), DialogInterface.BUTTON_NEGATIVE);
            }
        });
        picker.getDialog().setTitle(title);
        return picker.getDialog();
    }
}
