package com.galnovik.tbook.share;

/**
 * One row of a DialogList: its label and icon.
 */
public class DialogListItem {
	public String text;
	public int imgRes;
}
