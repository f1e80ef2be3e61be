/*
 * Subclass of PtSubscribeNowActivity that adds only its own TAG2 constant.
 */
package com.gi.touchyBooks.core;

public class PtSubscribeNowPortraitActivity extends PtSubscribeNowActivity {

	public static final String TAG2 = PtSubscribeNowPortraitActivity.class.getSimpleName();

}
