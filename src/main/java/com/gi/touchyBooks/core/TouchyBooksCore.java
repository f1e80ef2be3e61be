/*
 * A test activity: two buttons start DownloadService for fixed downloads 240 and 241, one opens
 * DownloadList for a result, and one opens TouchyBooks. It also holds public static paths and
 * strings; the non-final strings are never assigned here.
 */
package com.gi.touchyBooks.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.gi.touchyBooks.core.download.DownloadList;
import com.gi.touchyBooks.core.services.DownloadService;

import java.io.File;

public class TouchyBooksCore extends Activity {
	private Context activityContext;
	
	/**
	 * The files server, from the setting "touchyBooks.files.baseUrl".
	 */
	private String downloadUrlOne = System.getProperty("touchyBooks.files.baseUrl", "http://files.example/") + "TB_test/lol.zip";
	private String downloadUrlTwo = System.getProperty("touchyBooks.files.baseUrl", "http://files.example/") + "TB_test/lol.zip";
	
	/**
	 * The external storage, as the reader's books folder (its ".BTbook") is found there.
	 */
	public static final String sdcardPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
	public static final String bookDir = sdcardPath + ".BTbook" + File.separator;
	/**
	 * Relative, with a trailing separator, so it must be joined onto a base directory such as
	 * bookDir.
	 */
	public static final String unzipDir = "unzip" + File.separator;
	public static String applicationName;
	public static String installationId;
	public static String userDevice;
	public static String clientVersion;
	public static String readerVersion;
	public static String downloadDirEight;
	public static String languageCode;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(AppResources.Layout.core_test);
		
		((Button) findViewById(AppResources.Id.descara_240)).setOnClickListener(
				new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
						// The download id goes as a long extra under "download_id" and the URL
						// under "downloadUrl"; each button sends its own id.
						Intent service = new Intent(activityContext, DownloadService.class);
						service.putExtra("download_id", 240L);
						service.putExtra("downloadUrl", downloadUrlOne.toString());
						TouchyBooksCore.this.startService(service);
					}
				}	
		);
		
		((Button) findViewById(AppResources.Id.descara_241)).setOnClickListener(
				new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
						Intent service = new Intent(activityContext, DownloadService.class);
						service.putExtra("download_id", 241L);
						service.putExtra("downloadUrl", downloadUrlTwo.toString());
						TouchyBooksCore.this.startService(service);
					}
				}	
		);
		
		((Button) findViewById(AppResources.Id.goto_dmanager_button)).setOnClickListener(
				new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
						// Request code 1 is used, but onActivityResult only forwards to super, so
						// the result has no effect here.
						Intent i = new Intent();
						i.setClass(activityContext, DownloadList.class);
						((Activity) activityContext).startActivityForResult(i, 1);
					}
				}	
		);
		
		((Button) findViewById(AppResources.Id.goto_dugeons_button)).setOnClickListener(
				new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
						Intent i = new Intent();
						((Activity) activityContext).startActivityForResult(i, 1);
					}
				}	
		);
		
		((Button) findViewById(AppResources.Id.goto_tabs_button)).setOnClickListener(
				new View.OnClickListener() {					
					@Override
					public void onClick(View view) {
						Intent i = new Intent();
						i.setClass(activityContext, com.gi.touchyBooks.core.TouchyBooks.class);
						// Started without a request for a result.
						activityContext.startActivity(i);
					}
				}	
		);		
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}	
}
