package com.example.photoframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file: the seed-once flags and the chosen category
 * name.
 */
public class PrefsHelper {

    private final SharedPreferences preferences;

    private PrefsHelper(Context context) {
        // Uses the application context, so keeping an instance doesn't hold an activity. Every
        // instance reads the same file.
        preferences = context.getApplicationContext().getSharedPreferences("photoframe_settings", Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        // A new wrapper each call; the stored values are shared through the file.
        return new PrefsHelper(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk later.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
