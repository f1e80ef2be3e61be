/*
 * Offers three report buttons for purchases, crashes and other problems; each opens an email
 * chooser with a subject for that category and a prebuilt body. ReportMessages builds the body
 * once in onCreate, and all three buttons reuse it. The activity finishes right after starting the
 * chooser, without waiting for a result.
 */
package com.gi.touchyBooks.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.gi.touchyBooks.core.util.ReportMessages;

//This is the Activity in charge to send the developers an issue thru Email
public class ReportProblem extends Activity {
	
	private Context context;
	private String emailBody;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(AppResources.Layout.report_problem);
		// Replaces the default open animation with the menu show/hide animations.
		overridePendingTransition(AppResources.Anim.show_menu, AppResources.Anim.hide_menu);
		// Built once here, so the report reflects the state when the screen opened.
		emailBody = ReportMessages.buildReportMessage(context);
		findViewById(AppResources.Id.bugs_purchases).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendReport(context.getResources().getString(AppResources.Strings.mailPaymentSubject));
			}
		});
		findViewById(AppResources.Id.bugs_crashes).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendReport(context.getResources().getString(AppResources.Strings.mailCrashSubject));
			}
		});
		findViewById(AppResources.Id.bugs_other).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendReport(context.getResources().getString(AppResources.Strings.mailOtherSubject));
			}
		});
	}
	
    //This method will send the Email creating the body and the subject from the errormessage
	private void sendReport(String errorMessage) {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/html");
        // EXTRA_EMAIL takes an array of addresses, here just the one from resources.
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(AppResources.Strings.report_problem_email)});
        // The language code is appended in parentheses with no space, e.g. subject "Crash" and
        // code "en" give "Crash(en)".
        i.putExtra(Intent.EXTRA_SUBJECT, errorMessage + "(" + TouchyBooksCore.languageCode + ")");
        // The body is HTML and is converted to styled text, matching the "text/html" type.
        i.putExtra(Intent.EXTRA_TEXT   , Html.fromHtml(emailBody));
        startActivity(Intent.createChooser(i, getResources().getString(AppResources.Strings.reportBug)));
		// Finishing here means back from the mail app does not return to this screen.
		finish();
	}
}
