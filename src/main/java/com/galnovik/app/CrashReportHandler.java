package com.galnovik.app;

import android.content.Context;
import android.util.Log;

import com.galnovik.tbook.help.SaveLog;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler: writes the stack trace through SaveLog, then hands the exception on
 * to the handler that was installed before.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	final Context context;
	final Thread.UncaughtExceptionHandler previous;

	CrashReportHandler(Context context, Thread.UncaughtExceptionHandler previous) {
		this.context = context.getApplicationContext();
		this.previous = previous;
	}

	/**
	 * Installs the handler once; later calls keep the one already installed.
	 */
	public static void attach(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (!(current instanceof CrashReportHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(context, current));
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		Log.e(BtAPP.LOG_TAG, trace.toString());
		new SaveLog().saveLog(trace.toString(), context);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
