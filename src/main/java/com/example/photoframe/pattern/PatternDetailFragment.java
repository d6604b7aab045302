package com.example.photoframe.pattern;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * The pattern set detail screen, shown under the tag "PatternDetailFragment"; it names the folder
 * that holds the pattern sets stored on the device.
 */
public class PatternDetailFragment extends Fragment {
    public static String getPatternDirectory(Context context, String name) {
        // The folder lies under the app's internal files folder, in patterns, one subfolder per
        // name.
        return new File(new File(context.getFilesDir(), "patterns"), name).getPath();
    }
}
