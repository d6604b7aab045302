/*
 * Loads the native "filter" library. If the normal load fails, it extracts libfilter.so from the
 * installed APK into the files directory, or else the cache directory, and loads it by path. If
 * every attempt fails it records that, so isAvailable can report it. The class also holds static
 * preset arrays and a table of blend modes, one per filter index.
 */
package com.example.photoframe.lyrebirdlib;

import android.content.Context;
import android.os.Build;
import android.os.Debug;

import java.io.File;
import java.io.IOException;

public class FilterLibrary {

    private static final String TAG = "b";
    /**
     * Set only when both fallback locations fail. It stays false if loadNativeLibrary is never
     * called, in which case isAvailable returns true.
     */
    static boolean loadFailed;

    public static int[] presetsA;
    public static int[] presetsB;
    public static int[] presetsC;
    public static int[] presetsD;
    public static int[] presetsE;
    public static int[] presetsF;

    // filter modes
    public static int MODE_NONE = -1;
    public static int MODE_BASE = 1;
    public static int MODE_SOFT = 2;
    public static int MODE_HARD = 3;

    /**
     * Holds 24 entries, with MODE_NONE at index 0. The values are copied from the MODE fields when
     * the class initialises, so later changes to those non-final fields do not affect this table.
     */
    public static int[] filterModes = new int[] {
        MODE_NONE,
        MODE_SOFT,
        MODE_HARD,
        MODE_SOFT,
        MODE_SOFT,
        MODE_HARD,
        MODE_HARD,
        MODE_SOFT,
        MODE_SOFT,
        MODE_SOFT,
        MODE_SOFT,
        MODE_SOFT,
        MODE_HARD,
        MODE_HARD,
        MODE_HARD,
        MODE_SOFT,
        MODE_HARD,
        MODE_HARD,
        MODE_HARD,
        MODE_SOFT,
        MODE_BASE,
        MODE_BASE,
        MODE_HARD,
        MODE_SOFT
    };

    public static double getFreeMemory() {
        // Maximum Java heap, minus the Java heap in use, minus the bytes allocated on the native
        // heap. The result can be negative.
        return (double) Runtime.getRuntime().maxMemory()
                - ((double) Runtime.getRuntime().totalMemory() - (double) Runtime.getRuntime().freeMemory())
                - (double) Debug.getNativeHeapAllocatedSize();
    }

    public static void loadNativeLibrary(Context context) {
        try {
            System.loadLibrary("filter");
        } catch (UnsatisfiedLinkError e) {
            // Load the library ourselves
            String nativeDir = context.getApplicationInfo().sourceDir;
            String libPath = context.getFilesDir().toString();

            try {
                // delete old library files
                String fileName = libPath + File.separator + "libfilter.so";
                File f = new File(fileName);
                // Removes any earlier extracted copy. The result is ignored, so a missing file
                // does no harm.
                f.delete();

                // extract library files from zip
                ZipExtractor.extractEntry(nativeDir, "lib" + "/" + Build.CPU_ABI + "/libfilter.so", libPath);

                // load manually
                System.load(fileName);
            } catch (IOException | UnsatisfiedLinkError e1) {
                // try to write to cache directory
                libPath = context.getCacheDir().toString();
                try {
                    // delete old library files
                    String fileName = libPath + File.separator + "libfilter.so";
                    File f = new File(fileName);
                    f.delete();

                    // extract library files from zip
                    ZipExtractor.extractEntry(nativeDir, "lib" + "/" + Build.CPU_ABI + "/libfilter.so", libPath);

                    // load manually
                    System.load(fileName);
                } catch (IOException | UnsatisfiedLinkError e2) {
                    // Only the first failure is printed.
                    e1.printStackTrace();
                    loadFailed = true;
                }
            }
        }
    }

    /**
     * Checks whether filters are available on this device
     */
    public static boolean isAvailable(Context context) {
        // Reflects only the outcome of the last loadNativeLibrary call.
        return !loadFailed;
    }

    public interface ResetListener {
        void onReset();
    }

    public interface LoadCallback {
        void onLoaded();
    }

    public static interface UpdateListener {
        void onUpdate();
    }

}
