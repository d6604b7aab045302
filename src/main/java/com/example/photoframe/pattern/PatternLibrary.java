package com.example.photoframe.pattern;

import android.content.Context;

import com.pic.master.cuttlefish.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pattern sets: the built-in ones from the resources and those stored on the device, one
 * folder of pattern images each under PatternDetailFragment.getPatternDirectory.
 */
public class PatternLibrary {
    /**
     * Each row is one built-in set. Only its first drawable stands for the set in the list.
     */
    public static int[][] patternResIds = {
            {R.drawable.pattern_1_1, R.drawable.pattern_1_2, R.drawable.pattern_1_3},
            {R.drawable.pattern_2_1, R.drawable.pattern_2_2, R.drawable.pattern_2_3}};

    /**
     * The files of a stored set, in name order; empty when the folder holds none.
     */
    public static ArrayList<PatternItem> loadFromFolder(String folder) {
        ArrayList<PatternItem> patterns = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        // listFiles gives null when the folder is missing, unreadable or not a folder, which
        // leaves the list empty.
        if (files != null) {
            // Sorted because listFiles promises no order.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    patterns.add(new PatternItem(file.getPath()));
                }
            }
        }
        return patterns;
    }

    /**
     * The set list PatternManager shows: no background, the more entry, each stored set that holds
     * patterns (its folder name also goes to PatternManager.sdPaths), then the built-in sets.
     */
    public static ArrayList<PatternItem> loadPatternSets(Context context) {
        ArrayList<PatternItem> sets = new ArrayList<>();
        sets.add(new PatternItem(R.drawable.pattern_none));
        sets.add(new PatternItem(R.drawable.pattern_more));
        // Cleared first, so sdPaths holds exactly the stored sets of this list, in the same order,
        // starting at list index 2.
        PatternManager.sdPaths.clear();
        File[] folders = new File(PatternDetailFragment.getPatternDirectory(context, "")).listFiles();
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                // Folders without files, and plain files, are left out.
                if (!loadFromFolder(folder.getPath()).isEmpty()) {
                    sets.add(new PatternItem(folder.getPath()));
                    PatternManager.sdPaths.add(folder.getName());
                }
            }
        }
        for (int[] set : patternResIds) {
            sets.add(new PatternItem(set[0]));
        }
        return sets;
    }
}
