package com.gi.playtales;

import com.gi.playtales.store.ShelfFragment;
import com.gi.remoteconfig.app.LoadRemoteInfoFragmentActivity;

/**
 * The catalogue app's start: it loads the remote config (update and rate dialogs by their rules),
 * then shows the shelf of owned books.
 */
public class PlayTales extends LoadRemoteInfoFragmentActivity {

	public static final String LOG_TAG = "PlayTales";
	public static final String DEBUG = "PlayTales";

	/** The remote config's address, a setting; the stand-in server sets it to itself. */
	@Override
	protected String getConfigUrl() {
		return System.getProperty("playtales.remoteconfig.url", "https://config.example/remoteconfig/playtales");
	}

	@Override
	protected boolean onCustomAction(Integer defaultAction) {
		return true;
	}

	@Override
	protected Integer getDefaultAction() {
		return 0;
	}

	@Override
	protected void onProceed() {
		if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShelfFragment()).commit();
		}
	}

	@Override
	protected boolean isUpdateEnabled() {
		return true;
	}

	@Override
	protected boolean isRateEnabled() {
		return true;
	}
}
