/*
 * Fixed integer resource ids for two layouts and the five rate-dialog strings, passed to Android
 * resource lookups, so each must equal the id the packaged resources assign.
 */
package com.gi.remoteconfig;

public final class RemoteConfigIds {

	public static final class Layout {
		public static final int main = 0x7f03003e;
		public static final int ads_container = 0x7f030017;
	}

	public static final class Strings {
		
		public static final int rate_app_dialog_title = 0x7f060000;
		public static final int rate_app_dialog_message = 0x7f060001;
		public static final int rate_app_dialog_positive_button = 0x7f060002;
		public static final int rate_app_dialog_negative_button = 0x7f060003;
		public static final int rate_app_dialog_neutral_button = 0x7f060004;
		
	}
}
