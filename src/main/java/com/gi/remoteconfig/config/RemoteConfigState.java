/*
 * Mutable holder for the update-dialog settings read by LoadRemoteInfoFragmentActivity. The active
 * flag gates the version check, and minVersion is compared with the installed version. When
 * dismissed is true, the dialog has only an OK button. The url and message fill the dialog. Title
 * and button text can be set but have no getters here.
 */
package com.gi.remoteconfig.config;

public class RemoteConfigState {
	private boolean active = false;
	private boolean dismissed = false;
	private String url = null;
	private String message = null;
	private String title = null;
	private String buttonText = null;	
	private String minVersion = "";

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDismissed() {
		return dismissed;
	}

	public void setDismissed(boolean dismissed) {
		this.dismissed = dismissed;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}

	
}
