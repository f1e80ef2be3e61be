/*
 * Static helpers with no shared state: each method reads the device configuration, a system
 * service or the file system and returns at once. The string helpers treat a null or
 * whitespace-only string as empty. The folder helpers delete depth first, and the unzip checks
 * every entry against the target folder before writing it.
 */
package com.galnovik.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static helpers shared by the screens: device kind, screen size, storage, network and unzip.
 */
public class Util {

	/**
	 * A tablet is a screen of the large size class or above.
	 */
	public static boolean isTabletDevice(Context context) {
		// Masking screenLayout leaves only the size class, which runs small 1, normal 2, large 3,
		// xlarge 4, so large and xlarge both count as a tablet.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isSdcardCanUse() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSdUri() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * High resolution means a density above hdpi (1.5).
	 */
	public static boolean isHighResolution(Context context) {
		// The test is strictly above, so hdpi itself (1.5) gives false and xhdpi (2.0) gives true.
		return context.getResources().getDisplayMetrics().density > 1.5f;
	}

	/**
	 * True when a task of this app has that activity on top or at its base.
	 */
	public static boolean isAppRuning(String className, Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 tasks the system reports are looked at.
		for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(100)) {
			if (className.equals(task.topActivity.getClassName())
					|| className.equals(task.baseActivity.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Popularity as shown next to a book: counts of ten thousand and more in 万.
	 */
	public static String getRenQi(String downnum) {
		if (IsEmpty(downnum)) {
			return "0";
		}
		try {
			long num = Long.parseLong(downnum.trim());
			if (num >= 10000) {
				// 12345 becomes "1.2万" and 9999 stays "9999"; text that is not a whole number,
				// such as "1.2万", comes back unchanged, and null or blank gives "0".
				return String.format("%.1f万", num / 10000f);
			}
			return String.valueOf(num);
		} catch (NumberFormatException e) {
			return downnum;
		}
	}

	public static void deleteAllFolder(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children go first because File.delete only removes an empty directory; listFiles
				// gives null for a plain file, which ends the recursion.
				deleteAllFolder(child);
			}
		}
		file.delete();
	}

	public static void ShowError(Context context, int errorNo, String msg) {
		// A blank message falls back to the error number, e.g. errorNo 404 shows "网络错误(404)".
		Toast.makeText(context, IsEmpty(msg) ? "网络错误(" + errorNo + ")" : msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean IsEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static int GetScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int GetScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isNetWordCanUse(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Looked up by name among the platform's resources; 0 when the platform has no such
		// dimension.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static float dip2px(Context context, float dip) {
		// The added 0.5 makes a truncating int cast round to nearest: 3 dip at density 1.5 gives
		// 5.0, which casts to 5.
		return dip * context.getResources().getDisplayMetrics().density + 0.5f;
	}

	/**
	 * Unzips into outDir. Returns 0 on success, -1 on any failure.
	 */
	public static int UnZipFolder(String zip, String outDir) {
		try (ZipFile zipFile = new ZipFile(zip)) {
			File root = new File(outDir);
			String rootPath = root.getCanonicalPath();
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(root, entry.getName());
				String outPath = out.getCanonicalPath();
				// Canonical paths resolve "..", so an entry named "../x" lands outside outDir and
				// stops the unzip; the appended separator keeps a sibling such as "/data/out2"
				// from passing as inside "/data/out".
				if (!outPath.equals(rootPath) && !outPath.startsWith(rootPath + File.separator)) {
					throw new IOException("Entry outside target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// A zip may list a file without an entry for its folder, so the parents are made
				// here.
				out.getParentFile().mkdirs();
				try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
					byte[] buffer = new byte[16 * 1024];
					int len;
					while ((len = in.read(buffer)) != -1) {
						os.write(buffer, 0, len);
					}
				}
			}
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			// Files written before the failure are left in place.
			return -1;
		}
	}
}
