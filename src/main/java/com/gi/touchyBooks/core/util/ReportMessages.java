/*
 * Builds the problem-report text from a raw UTF-8 template by replacing its ##…## placeholders
 * with values held in TouchyBooksCore.
 */
package com.gi.touchyBooks.core.util;

import android.content.Context;

import com.gi.androidutilities.io.StreamReader;
import com.gi.touchyBooks.core.AppResources;
import com.gi.touchyBooks.core.TouchyBooksCore;

public class ReportMessages {
	
	public final static String buildReportMessage(Context context) {
		String smsMessage = 
				StreamReader.readStream(
						context.getResources().openRawResource(AppResources.Raw.report_problem_message), 
						"UTF-8");
		
		// Each replacement runs only for a non-null value, so a missing value leaves its
		// placeholder in the text. String.replace swaps every occurrence.
		if (TouchyBooksCore.applicationName != null) {
			smsMessage = smsMessage.replace("##application##", TouchyBooksCore.applicationName);
		}
		if (TouchyBooksCore.installationId != null) {
			smsMessage = smsMessage.replace("##userId##", TouchyBooksCore.installationId);
		}
		if (TouchyBooksCore.userDevice != null) {
			smsMessage = smsMessage.replace("##userDevice##", TouchyBooksCore.userDevice);
		}
		if (TouchyBooksCore.clientVersion != null) {
			smsMessage = smsMessage.replace("##clientVersion##", TouchyBooksCore.clientVersion);
		}
		if (TouchyBooksCore.readerVersion != null) {
			smsMessage = smsMessage.replace("##engineVersion##", TouchyBooksCore.readerVersion);
		}		
		
		try {
			// The SDK level always has a value, so this placeholder is always filled.
			smsMessage = smsMessage.replace("##androidVersion##", Integer.toString(android.os.Build.VERSION.SDK_INT));
		} catch (Exception error) {}	
				
		return smsMessage;
	}

}
