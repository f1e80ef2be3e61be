/*
 * Subclass of PtSubscribeNowAmazonActivity that adds only its own class-name constant.
 */
package com.gi.touchyBooks.core.amazon;

public class PtSubscribeNowAmazonPortraitActivity extends PtSubscribeNowAmazonActivity {
		
	public final static String portraitClassName = PtSubscribeNowAmazonPortraitActivity.class.getSimpleName();

	
}
