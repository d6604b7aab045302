package com.example.photoframe.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

public class MediaScanner {
	int currentIndex;
	private TreeSet<File> seenFiles;
	Context context;
	private static final String[] SCAN_PROJECTION = { MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DATE_MODIFIED };
	    ArrayList<String> scannedPaths;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void startScan() {
        seenFiles = new TreeSet<File>();
        if (Build.VERSION.SDK_INT >= 11)
            new ScanTask().execute();
    }

    class ScanTask extends AsyncTask<Void, Object, Void> {

        private void scanDirectory(File directory) throws IOException {
            // /storage and /system are never descended into, even when reached through a symlink
            // from a root.
            if (directory.equals(new File("/storage")) || directory.equals(new File("/system")))
                return;
            // A failed add means this canonical path was already visited, which stops symlink
            // loops and repeated scans.
            if (seenFiles.add(directory) == false) {
                return;
            }
            // A directory with a .nomedia file is recorded itself but its contents are skipped.
            if (directory.isDirectory() && !new File(directory, ".nomedia").exists()) {
                File[] contents = directory.listFiles();
                // listFiles returns null on I/O or permission errors, so an unreadable directory
                // ends this branch quietly.
                if (contents == null)
                    return;
                for (File entry : contents) {
                    scanDirectory(entry.getCanonicalFile());
                }
            }
        }

		protected Void scanRoots(Void... params) {
			File[] roots = StorageLocations.getStorageRoots();
			if (roots == null) {
				return null;
			}

			for (File root : roots) {
				// Both spellings are checked because the path may end with or without a trailing
				// slash.
				if (root.getAbsolutePath().endsWith(
						"storage/emulated/legacy/")
						|| root.getAbsolutePath().endsWith(
								"storage/emulated/legacy")) {
					File other = new File("/storage/emulated/0/");
					if (other.exists())
						root = other;
				}
				try {
					scanDirectory(root.getCanonicalFile());
					boolean scanned = false;
					int attempts = 0;
					// The media store query is tried at most three times, with a one second pause
					// only between attempts.
					while (scanned == false && attempts < 3) {
						try {
							queryMediaStore();
							scanned = true;
						} catch (Exception e) {
							attempts += 1;
							if (attempts < 3) {
								SystemClock.sleep(1000);
							}
						}
					}
					// The list is rebuilt from seenFiles in its sorted path order after each root,
					// so it ends up covering every root scanned so far.
					scannedPaths = new ArrayList<String>(seenFiles.size());
					for (File f : seenFiles) {
						scannedPaths.add(f.getPath());
					}
					currentIndex = -1;
				} catch (IOException e) {

				}
			}
			return null;
		}

        /**
         * Drops files the media store already knows with an up-to-date
         * modification date, and keeps the others for scanning.
         */
        @TargetApi(11)
        protected void queryMediaStore() {
            if (Build.VERSION.SDK_INT < 11)
                return;
            Cursor knownFiles = context.getContentResolver().query(
                        MediaStore.Files.getContentUri("external"), SCAN_PROJECTION, null, null, null);
            try {
                int dataColumn = knownFiles.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int dateModifiedColumn = knownFiles.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
                while (true) {
                    try {
                        // A stale or unreadable row ends the pass early instead of failing the
                        // whole query.
                        if (!knownFiles.moveToNext())
                            break;
                        File knownFile = new File(knownFiles.getString(dataColumn)).getCanonicalFile();
                        // lastModified is in milliseconds and DATE_MODIFIED in seconds, so
                        // 1700000000500 ms compares as 1700000000.
                        if (!knownFile.exists() || ((knownFile.lastModified() / 1000) > knownFiles.getLong(dateModifiedColumn))) {
                            seenFiles.add(knownFile);
                        } else {
                            seenFiles.remove(knownFile);
                        }
                    } catch (IOException e) {
                        break;
                    }
                }
            } finally {
                knownFiles.close();
            }
        }

        protected void finishScan(Void ignored) {
        	// Each finished scan starts a new one with a fresh seenFiles, so scanning repeats
        	// continuously.
        	startScan(); // Start another scan
        }

        @Override
        protected Void doInBackground(Void... params) {
            return scanRoots(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishScan(result);
        }

    }

}
