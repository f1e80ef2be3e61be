/*
 * Appends a timestamped entry to tbook/log/log.txt on external storage, but only when
 * Util.isSdcardCanUse returns true. Each entry holds the device model, Android release, API level,
 * screen height and width, and the given message. Missing folders and the file are created first,
 * and IO errors are printed rather than thrown.
 */
package com.galnovik.tbook.help;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.galnovik.base.Util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class SaveLog {
	public void saveLog(String message, Context context) {
		if (Util.isSdcardCanUse()) {
			// 开始保存log信息
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy年MM月dd日   HH:mm:ss");
			Date curDate = new Date(System.currentTimeMillis());
			String time = formatter.format(curDate);

			String logFolder = Environment.getExternalStorageDirectory()
					.getPath() + "/tbook/log";
			File file = new File(logFolder);
			if (!file.exists()) {
				file.mkdirs();
			}
			
			File fileTxt = new File(logFolder + "/log.txt");
			if (!fileTxt.exists()) {
				try {
					fileTxt.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			DisplayMetrics dm = context.getResources().getDisplayMetrics();

			try {
				// Each entry starts with a newline and ends with a divider line, which keeps
				// consecutive entries apart in the file.
				String stringBuilder = "\n" + time + "\n" + "手机型号 : "
						+ Build.MODEL + "\n" + "系统版本 : "
						+ Build.VERSION.RELEASE + "\n" + "API : "
						+ Build.VERSION.SDK_INT + "\n" + "屏幕高度 : "
						+ dm.heightPixels + "\n" + "屏幕宽度 : " + dm.widthPixels
						+ "\n" + message
						+ "\n-----------------分割线-------------------";
				// Append mode keeps earlier entries, and the inner finally closes the writer even
				// if the write throws.
				FileWriter fw = new FileWriter(fileTxt, true);
				try {
					fw.write(stringBuilder);
				} finally {
					fw.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}

		}

	}
}
