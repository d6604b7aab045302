package com.example.photoframe.lyrebirdlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilterLibraryTest {

    @Test
    public void aLibraryThatLoadsNowhereLeavesFiltersUnavailableAndItsCopyPrivate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An installed APK whose library for this ABI does not load on this machine
        File apk = new File(context.getCacheDir().getParentFile(), "app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("lib/" + Build.CPU_ABI + "/libfilter.so"));
            // Four bytes that cannot load as a library.
            zip.write(new byte[] {1, 2, 3, 4});
        }
        // The app's installed source now points at this APK.
        context.getApplicationInfo().sourceDir = apk.getPath();
        // The files folder cannot take the copy
        assertTrue(new File(context.getFilesDir(), "libfilter.so/in-use").mkdirs());

        FilterLibrary.loadNativeLibrary(context);

        assertFalse(FilterLibrary.isAvailable(context));
        // The copy falls back to the cache folder, and none goes to the external cache.
        assertTrue(new File(context.getCacheDir(), "libfilter.so").exists());
        assertFalse(new File(context.getExternalCacheDir(), "libfilter.so").exists());
    }
}
