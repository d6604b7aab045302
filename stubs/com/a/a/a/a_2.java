package com.a.a.a;

import android.content.DialogInterface;

/**
 * Stand-in (obfuscated colour-picker library, not served): the positive button's listener.
 */
public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
