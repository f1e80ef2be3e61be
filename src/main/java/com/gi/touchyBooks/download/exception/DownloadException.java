/*
 * Checked exception that PublicationTable.updateStatus can throw and the settings download
 * receivers catch.
 */
package com.gi.touchyBooks.download.exception;

public class DownloadException extends Exception {

	public static final String TAG = DownloadException.class.getSimpleName();

}
