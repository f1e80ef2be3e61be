/*
 * Stand-in for the umeng update SDK. The update server is read from the system property
 * "umeng.update.url" (a JSON object with version, update_log and path); without it, or when it does
 * not answer, a check ends as time out. The result is compared with the installed version name.
 */
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class UmengUpdateAgent {
	static boolean onlyWifi = true;
	static UmengUpdateListener listener;
	static final Handler handler = new Handler(Looper.getMainLooper());

	public static void setUpdateOnlyWifi(boolean flag) {
		onlyWifi = flag;
	}

	/**
	 * This stub ignores the flag and never shows an update dialog of its own, while the umeng SDK
	 * shows one after a check unless auto popup is turned off.
	 */
	public static void setUpdateAutoPopup(boolean flag) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(final Context context) {
		final UmengUpdateListener target = listener;
		final String url = System.getProperty("umeng.update.url");
		final String installed = installedVersion(context);
		if (onlyWifi && !onWifi(context)) {
			deliver(target, 2, null);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (url == null) {
						throw new java.io.IOException("no update server");
					}
					InputStream in = new URL(url).openStream();
					JSONObject json = new JSONObject(new String(readAll(in), "UTF-8"));
					UpdateResponse response = new UpdateResponse();
					response.version = json.getString("version");
					response.updateLog = json.optString("update_log");
					response.path = json.optString("path");
					deliver(target, compare(response.version, installed) > 0 ? 0 : 1, response);
				} catch (Exception e) {
					deliver(target, 3, null);
				}
			}
		}).start();
	}

	public static File downloadedFile(Context context, UpdateResponse response) {
		File file = apkFile(context, response);
		return file.exists() ? file : null;
	}

	public static void startInstall(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Downloads the package into the app's cache, under a partial name until it is complete.
	 */
	public static void startDownload(final Context context, final UpdateResponse response) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = apkFile(context, response);
				File part = new File(file.getPath() + ".part");
				try {
					byte[] data = readAll(new URL(response.path).openStream());
					FileOutputStream out = new FileOutputStream(part);
					out.write(data);
					out.close();
					part.renameTo(file);
				} catch (Exception e) {
					part.delete();
				}
			}
		}).start();
	}

	public static void ignoreUpdate(Context context, UpdateResponse response) {
		context.getSharedPreferences("umeng_update", Context.MODE_PRIVATE).edit()
				.putString("ignore", response.version).commit();
	}

	public static boolean isIgnore(Context context, UpdateResponse response) {
		return response.version.equals(context.getSharedPreferences("umeng_update", Context.MODE_PRIVATE)
				.getString("ignore", null));
	}

	static File apkFile(Context context, UpdateResponse response) {
		return new File(context.getCacheDir(), "update-" + response.version + ".apk");
	}

	static void deliver(final UmengUpdateListener target, final int status, final UpdateResponse response) {
		if (target == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onUpdateReturned(status, response);
			}
		});
	}

	static String installedVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "0";
		}
	}

	static boolean onWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Compares dot-separated numbers from the left: "1.10" is newer than "1.9".
	 */
	static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
			int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toByteArray();
	}
}
