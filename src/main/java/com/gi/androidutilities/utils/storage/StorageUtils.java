package com.gi.androidutilities.utils.storage;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

	/**
	 * The external storage's root folder, where the books are kept.
	 */
	public static File getStorageDirectory() {
		return Environment.getExternalStorageDirectory();
	}

	public static File getStoragePath() {
		return getStorageDirectory();
	}

	/**
	 * The space free for the app in the folder's file system, in the given unit: 0 gigabytes,
	 * 1 megabytes, 2 kilobytes, 3 bytes (whole units, rounded down).
	 */
	public static long getAvailableSpace(File directory, int unit) {
		long bytes = new StatFs(directory.getPath()).getAvailableBytes();
		for (int i = unit; i < 3; i++) {
			bytes /= 1024;
		}
		return bytes;
	}

	public static long getFreeSpace(File directory, int unit) {
		return getAvailableSpace(directory, unit);
	}

}
