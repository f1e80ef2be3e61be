package com.gi.touchyBooks.core.util;

import android.content.Context;

import com.gi.androidutilities.io.StreamReader;
import com.gi.touchyBooks.core.AppResources;
import com.gi.touchyBooks.core.TouchyBooksCore;

public class ReportMessages {
	
	/**
	 * Reads the raw template as UTF-8. Each ##token## is replaced only when its value is non-null;
	 * otherwise the literal token stays in the message. The Android version is the API level, for
	 * example "19".
	 */
	public final static String buildReportMessage(Context context) {
		String smsMessage = 
				StreamReader.readStream(
						context.getResources().openRawResource(AppResources.Raw.report_problem_message), 
						"UTF-8");
		
		if (TouchyBooksCore.downloadDirThree != null) {
			smsMessage = smsMessage.replace("##application##", TouchyBooksCore.downloadDirThree);
		}
		if (TouchyBooksCore.downloadDirFour != null) {
			smsMessage = smsMessage.replace("##userId##", TouchyBooksCore.downloadDirFour);
		}
		if (TouchyBooksCore.downloadDirFive != null) {
			smsMessage = smsMessage.replace("##userDevice##", TouchyBooksCore.downloadDirFive);
		}
		if (TouchyBooksCore.downloadDirSix != null) {
			smsMessage = smsMessage.replace("##clientVersion##", TouchyBooksCore.downloadDirSix);
		}
		if (TouchyBooksCore.downloadDirSeven != null) {
			smsMessage = smsMessage.replace("##engineVersion##", TouchyBooksCore.downloadDirSeven);
		}		
		
		try {
			smsMessage = smsMessage.replace("##androidVersion##", Integer.toString(android.os.Build.VERSION.SDK_INT));
		} catch (Exception error) {}	
				
		return smsMessage;
	}

}
