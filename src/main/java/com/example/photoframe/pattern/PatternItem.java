/*
 * Holds one pattern entry as either a file path or a drawable resource id, with isFilePath telling
 * readers which field to use; each constructor logs the value it receives.
 */
package com.example.photoframe.pattern;

import android.util.Log;

public class PatternItem {
    public boolean isFilePath = false;
    public String path;
    public int resId;

    public PatternItem(String path) {
        Log.d("PatternItem", "PatternItem path::::::::::::::" + path);
        this.path = path;
        this.isFilePath = true;
    }

    public PatternItem(int resId) {
        Log.d("PatternItem", "PatternItem res id ::::::::::::::" + resId);
        this.resId = resId;
        this.isFilePath = false;
    }
}
