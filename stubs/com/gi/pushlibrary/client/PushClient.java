/*
 * Stand-in for the maker's push library: the app's description as a push client (platform,
 * provider, notification icon, the app's and the receiver's classes, the app's name). It only holds
 * what the app sets; nothing in the tree hands it on.
 */
package com.gi.pushlibrary.client;

import android.content.Context;

public class PushClient {
	public enum Platform {
		ANDROID
	}

	public enum Provider {
		C2DM
	}

	private final Context context;
	private Platform platform;
	private Provider provider;
	private String iconName;
	private String appClassName;
	private String receiverClassName;
	private String appName;

	public PushClient(Context context) {
		this.context = context;
	}

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setAppClassName(String appClassName) {
		this.appClassName = appClassName;
	}

	public void setReceiverClassName(String receiverClassName) {
		this.receiverClassName = receiverClassName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
