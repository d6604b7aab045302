package com.example.photoframe.storage;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class MediaScannerTest {

    @Test
    public void aMediaStoreRowWithoutAPathStillClosesTheCursor() {
        MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_MODIFIED});
        // A null path in the DATA column is what makes the query step throw.
        rows.addRow(new Object[] {null, 0});
        // MediaStore queries made through the resolver now return this one cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return rows; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
        });
        Context context = RuntimeEnvironment.getApplication();
        // ScanTask is an inner class, so it needs a MediaScanner to belong to.
        MediaScanner.ScanTask scan = new MediaScanner(context).new ScanTask();
        // The failed pass is retried by the scan; its cursor must not stay open
        assertThrows(NullPointerException.class, scan::queryMediaStore);
        // The cursor must be closed even though the step ended by throwing.
        assertTrue(rows.isClosed());
    }
}
