package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.a.a.c_2;
import com.a.a.e;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Stand-in for the builder of an obfuscated colour-picker library that no registry serves, with
 * only the members ColorsView calls. The picking is handed on to AmbilWarnaDialog: its OK gives
 * the chosen colour to the selection and positive listeners, its Cancel calls the negative one.
 * The theme, wheel type, density and button texts are accepted but AmbilWarnaDialog has no use
 * for them.
 */
public class b_2 {
    private final Context context;
    private String title;
    private int initialColor;
    private e selectionListener;
    private a_2 positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context, int theme) {
        return new b_2(context);
    }

    public b_2 a(String title) {
        this.title = title;
        return this;
    }

    public b_2 a(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public b_2 a(c_2.a_2 wheelType) {
        return this;
    }

    public b_2 b(int density) {
        return this;
    }

    public b_2 a(e listener) {
        this.selectionListener = listener;
        return this;
    }

    public b_2 a(String text, a_2 listener) {
        this.positiveListener = listener;
        return this;
    }

    public b_2 a(String text, DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog a() {
        AmbilWarnaDialog picker = new AmbilWarnaDialog(context, initialColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                if (selectionListener != null) selectionListener.a(color);
                if (positiveListener != null) positiveListener.a(dialog.getDialog(), color, new Integer[]{color});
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
