package com.example.photoframe.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PatternLibraryTest {

    @Test
    public void aFolderGivesItsFilesInNameOrder() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "set");
        // A subfolder sits beside the two files, so a count of 2 shows that folders are left out
        // of the list.
        new File(folder, "inner").mkdirs();
        // b.png is made before a.png, so the expected order comes from the names, not from
        // creation.
        new File(folder, "b.png").createNewFile();
        new File(folder, "a.png").createNewFile();
        ArrayList<PatternItem> patterns = PatternLibrary.loadFromFolder(folder.getPath());
        assertEquals(2, patterns.size());
        assertTrue(patterns.get(0).isFilePath);
        assertEquals(new File(folder, "a.png").getPath(), patterns.get(0).path);
        assertEquals(new File(folder, "b.png").getPath(), patterns.get(1).path);
    }

    @Test
    public void theSetsListStoredSetsThatHoldPatternsBeforeTheBuiltInOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This stored set holds no files, so it must not appear among the sets.
        new File(PatternDetailFragment.getPatternDirectory(context, "empty")).mkdirs();
        File stored = new File(PatternDetailFragment.getPatternDirectory(context, "mine"));
        stored.mkdirs();
        new File(stored, "p.png").createNewFile();
        ArrayList<PatternItem> sets = PatternLibrary.loadPatternSets(context);
        // The five entries are the "none" entry first, the stored "mine" set at index 2, and a
        // built-in pattern last.
        assertEquals(5, sets.size());
        assertEquals(R.drawable.pattern_none, sets.get(0).resId);
        assertEquals(stored.getPath(), sets.get(2).path);
        assertEquals(PatternLibrary.patternResIds[1][0], sets.get(4).resId);
        // Only "mine" is recorded, so the folder with no patterns is skipped here as well.
        assertEquals(Collections.singletonList("mine"), PatternManager.sdPaths);
    }
}
