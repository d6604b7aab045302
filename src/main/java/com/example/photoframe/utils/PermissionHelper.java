package com.example.photoframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Reads the results of a runtime permission request.
 */
public class PermissionHelper {

    /** True when every result is granted. */
    public static boolean checkPermissions(Context context, int[] grantResults) {
        // An empty array, as when a request is cut short, finds nothing denied and gives true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The same check; the view is the screen the request came from. */
    public static boolean checkPermissions(Context context, View view, int[] grantResults) {
        return checkPermissions(context, grantResults);
    }
}
