package com.example.photoframe.storage;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class StorageLocations {
	public static final String externalStorage = System.getenv("EXTERNAL_STORAGE");

	public static String secondaryStorage = System.getenv("SECONDARY_STORAGE");

	public static int STATE_IDLE = 0, STATE_RUNNING = 1, STATE_DONE = 2,
			STATE_FAILED = 3;

	public static long freeSpace = 0L;

	public static long totalBytes = 0, usedBytes = 0, availableBytes = 0,
			reservedBytes = 0;

	/** Value depends on the device and android version */
	public static File primaryRoot = new File(Environment
			.getExternalStorageDirectory().getAbsolutePath());

	/**
	 * Public downloads directory on external storage
	 */
	public static File downloadsDir = Environment
			.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

	/**
	 * @return storage roots, built on first use and cached afterwards
	 */
	public static File[] getStorageRoots() {
		// The first call builds and stores the array, so later changes to the environment values
		// or primaryRoot are not picked up.
		if (storageRoots != null)
			return storageRoots;
		else
			return buildStorageRoots();
	}

	/**
	 * Cache storage roots (external, secondary) when available
	 */
	private static File[] storageRoots;

	/**
	 * @return array of storage roots, possibly empty
	 */
	private static File[] buildStorageRoots() {
		// Only totalBytes is reset here, the other byte counters keep their values.
		totalBytes = 0;

		List<File> roots = new ArrayList<File>();

		// EXTERNAL_STORAGE takes precedence; primaryRoot is only a fallback when that variable is
		// unset.
		if (externalStorage != null)
			roots.add(new File(externalStorage));
		else {
			if (primaryRoot != null)
				roots.add(primaryRoot);
		}
		if (secondaryStorage != null) {
			roots.add(new File(secondaryStorage));
		}

		// Holds zero, one or two roots, external first and secondary second.
		storageRoots = new File[roots.size()];
		for (int i = 0; i < roots.size(); i++) {
			storageRoots[i] = roots.get(i);
		}

		return storageRoots;
	}

}
