package com.gi.androidutilities.utils.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.gi.androidutilities.utils.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Images on the device: decoding resources, files and streams at a size near the one shown,
 * finding the stored covers and screenshots, downloading them and deleting folders.
 * <p>
 * Stored images lie under a folder path such as "/.BTbook/covers/mini": on the external storage
 * ("external" files), or under the app's cache folder ("internal" files). Several members are the
 * same call under the other names that callers use.
 */
public class BitmapLoader {

	private static final String TAG = "BitmapLoader";

	public static Bitmap decodeResource(Resources resources, int id, BitmapFactory.Options options) {
		return BitmapFactory.decodeResource(resources, id, options);
	}

	/**
	 * Decodes a resource at no less than width x height, or at its own size when smaller.
	 */
	public static Bitmap decodeResource(Resources resources, int id, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(resources, id, options);
	}

	/**
	 * Decodes a resource at the size of the screen (a background).
	 */
	public static Bitmap decodeResource(Resources resources, int id, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return decodeResource(resources, id, metrics.widthPixels, metrics.heightPixels);
	}

	public static Bitmap decodeSampledResource(Resources resources, int id, int width, int height) {
		return decodeResource(resources, id, width, height);
	}

	public static Bitmap decodeScaledResource(Resources resources, int id, int width, int height) {
		return decodeResource(resources, id, width, height);
	}

	/**
	 * Decodes an image file at no less than width x height; null when it can't be read.
	 */
	public static Bitmap decodeFile(Context context, String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledFile(Context context, String path, int width, int height) {
		return decodeFile(context, path, width, height);
	}

	public static Bitmap decodeScaled(Context context, String path, int width, int height) {
		return decodeFile(context, path, width, height);
	}

	public static Bitmap loadBitmap(Context context, String path, int width, int height) {
		return decodeFile(context, path, width, height);
	}

	/**
	 * Decodes an image stream (an asset) at no less than width x height.
	 */
	public static Bitmap decodeScaledBitmap(Resources resources, InputStream in, int width, int height) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		copy(in, bytes);
		in.close();
		byte[] data = bytes.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * The largest power of two that keeps the decoded image at least width x height.
	 */
	private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
		int sample = 1;
		if (width > 0 && height > 0) {
			while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		return sample;
	}

	/**
	 * The stored file folder/name on the external storage, or null when there is none.
	 */
	public static File findExternalFile(String folder, String name) {
		return existing(new File(Environment.getExternalStorageDirectory() + folder, name));
	}

	public static File findFile(String folder, String name) {
		return findExternalFile(folder, name);
	}

	public static File getFile(String folder, String name) {
		return findExternalFile(folder, name);
	}

	/**
	 * The stored file folder/name in the app's cache, or null when there is none.
	 */
	public static File findInternalFile(Context context, String folder, String name) {
		return existing(new File(context.getCacheDir() + folder, name));
	}

	public static File findFile(Context context, String folder, String name) {
		return findInternalFile(context, folder, name);
	}

	public static File getFile(Context context, String folder, String name) {
		return findInternalFile(context, folder, name);
	}

	private static File existing(File file) {
		return file.isFile() ? file : null;
	}

	/**
	 * Downloads url to folder/name on the external storage; the file, or null when it failed.
	 */
	public static File downloadToSdcard(String url, String folder, String name) {
		return download(url, new File(Environment.getExternalStorageDirectory() + folder, name));
	}

	/**
	 * Downloads url to folder/name in the app's cache; the file, or null when it failed.
	 */
	public static File downloadToCache(Context context, String url, String folder, String name) {
		return download(url, new File(context.getCacheDir() + folder, name));
	}

	private static File download(String url, File target) {
		File part = new File(target.getPath() + ".part");
		try {
			target.getParentFile().mkdirs();
			InputStream in = new URL(url).openStream();
			try {
				OutputStream out = new FileOutputStream(part);
				try {
					copy(in, out);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			if (part.renameTo(target)) {
				return target;
			}
		} catch (IOException e) {
			Logger.warn("AndroidUtilities", TAG, "No se pudo descargar " + url + ": " + e);
		}
		part.delete();
		return null;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static void deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		file.delete();
	}

	public static void recursiveDelete(File file) {
		deleteRecursively(file);
	}

	/**
	 * Whether the folder path exists: among the app's assets when fromAssets, else on the disk.
	 */
	public static boolean exists(AssetManager assets, String path, boolean fromAssets) {
		if (!fromAssets) {
			return new File(path).exists();
		}
		try {
			String[] names = assets.list(path);
			return names != null && names.length > 0;
		} catch (IOException e) {
			return false;
		}
	}

}
