/*
 * Checked exception with only a no-argument constructor and a fixed serialVersionUID.
 */
package com.gi.touchyBooks.download.exception;

public class DownloadStatusException extends Exception {
	
	private static final long serialVersionUID = -8000175977235828443L;

	public DownloadStatusException() {
		super();
	}

}
